/*
 * Handles clicks on the login fragment's buttons, with one instance per button chosen by kind. The
 * kinds cover restarting the main screen, starting a plugin login, sign-up, password reset,
 * switching back to login and hiding the screen. Sign-up and reset subscribe with
 * LoginFragmentCallback instances of matching kinds. Their disposables are added to the fragment's
 * create/destroy set.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import account.AccountRepository;
import account.PasswordResetRepository;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import app.loginplugin.LoginPluginType;
import app.sso.WeChatAuthRepository;
import app.checkout.FontTypeParser;
import io.reactivex.disposables.Disposable;
import app.plugins.LoginPlugins;
import app.rx.ResponseMapper;
import app.startscreen.DensityUtils;
import app.storage.SharedPreferencesAppDataStore;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

public final class LoginFragmentClickListener
    implements View.OnClickListener {

  @Override
  public final void onClick(View view) {


    LoginFragment.Companion factory = LoginFragment.Companion;
    View srcInputLayout;


    // Kind 0 restarts the main activity; kind 5 and every unlisted kind call onHide on the router.
    switch (this.kind) {
      case 0:

        LoginFragment loginFragment = (LoginFragment) this.loginFragment;
        loginFragment.getRouter().restartMainActivity();
        return;
      case 1:

        loginFragment = (LoginFragment) this.loginFragment;
        ((VennButton) loginFragment.getView().findViewById(R.id.weChatButton)).setIsLoadingSafely(true);
        LoginPlugins loginPlugins = loginFragment.loginPlugins;
        if (loginPlugins != null) {

          Iterator<WeChatAuthRepository> iterator = loginPlugins.getPlugins().iterator();
          WeChatAuthRepository weChatPlugin;
          // Finds the first plugin whose type is WECHAT; if none is found, weChatPlugin stays null
          // and nothing is launched.
          while (true) {
            if (!iterator.hasNext()) {
              weChatPlugin = null;
              break;
            }
            WeChatAuthRepository plugin = iterator.next();
            if ((plugin.getType() == LoginPluginType.WECHAT)) {
              weChatPlugin = plugin;
              break;
            }
          }


          if (weChatPlugin != null) {

            final LoginFragment fragment = loginFragment;
            final WeChatAuthRepository plugin = weChatPlugin;
            // launchWhenStarted holds the login coroutine until the fragment's lifecycle is at
            // least STARTED.
            LifecycleOwnerKt.getLifecycleScope(loginFragment).launchWhenStarted(
                    (scope, continuation) -> WeChatLoginCoroutineKt.WeChatLoginCoroutine(fragment, plugin, continuation)
            );
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginPlugins");
        throw null;
      case 2:

        loginFragment = (LoginFragment) this.loginFragment;
        LoginFragment.LoginScreenType loginScreenType = loginFragment.getLoginScreenType();
        switch (loginScreenType) {
          // In app login the sign-up button opens a registration fragment prefilled with the typed
          // email and password, added to the back stack so Back returns here.
          case AppLogin: {

            srcInputLayout = loginFragment.getView().findViewById(R.id.emailAddressEditText);
            String email = FontTypeParser.getTrimmedText((EditText) srcInputLayout);
            // The password is taken as typed, untrimmed, unlike the trimmed value in the
            // AccountLogin branch.
            String pass = String.valueOf(((TextInputEditText) loginFragment.getView().findViewById(R.id.passwordEditText)).getText());

            LoginRouter loginRouter = loginFragment.loginRouter;
            if (loginRouter != null) {
              Objects.requireNonNull(CustomerRegistrationFragment.Companion);
              Fragment fragment = new CustomerRegistrationFragment();
              fragment.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_EMAIL", email),
                      new Pair<>("EXTRA_PASSWORD", pass)));
              FragmentManager supportFragmentManager = loginRouter.getActivity().getSupportFragmentManager();
              FragmentTransaction transaction = supportFragmentManager.beginTransaction();
              transaction.replace(R.id.fragmentContainer, fragment, null);
              transaction.addToBackStack(null);
              transaction.commit();
              break;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loginRouter");
            throw null;
          }
          case AccountLogin: {

            srcInputLayout = loginFragment.getView().findViewById(R.id.firstNameInputLayout);
            // The first tap only shows the name fields; a tap while they are VISIBLE (0) validates
            // and submits.
            if ((srcInputLayout.getVisibility() == 0)) {

              ((VennButton) loginFragment.getView().findViewById(R.id.signUpButton)).setIsLoadingSafely(true);
              String fName = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.firstNameEditText));
              String lname = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.lastNameEditText));
              String email = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.emailAddressEditText));
              String pass = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.passwordEditText));
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.firstNameInputLayout)).setError(null);
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.lastNameInputLayout)).setError(null);
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(null);
              // Every check runs before the early exit, so each bad field shows its error at once.
              // For example, a bad email and an empty last name mark both layouts.
              boolean valid = true;
              if (!FontTypeParser.isValidEmail(email)) {
                ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(loginFragment.getString (R.string.the_email_address_that_you_have_entered_is_invalid));
                valid = false;
              } else {
                ((SharedPreferencesAppDataStore) loginFragment.getVennSharedPreferences()).setEmail(email);
                loginFragment.getSupportNotificationService().clearSession();
              }
              if (fName.length() ==0 ) {
                ((TextInputLayout) loginFragment.getView().findViewById(R.id.firstNameInputLayout)).setError(loginFragment.getString (R.string.required_field));
                valid = false;
              }
              if (lname.length() == 0) {
                ((TextInputLayout) loginFragment.getView().findViewById(R.id.lastNameInputLayout)).setError(loginFragment.getString (R.string.required_field));
                valid = false;
              }
              if (pass.length() == 0) {
                ((TextInputLayout) loginFragment.getView().findViewById(R.id.passwordInputLayout)).setError(loginFragment.getString (R.string.required_field));
                valid = false;
              }
              if (!valid) {
                ((VennButton) loginFragment.getView().findViewById(R.id.signUpButton)).setIsLoadingSafely(false);
                break;
              }

              ((SharedPreferencesAppDataStore) loginFragment.getVennSharedPreferences()).setEmail(email);
              loginFragment.getSupportNotificationService().clearSession();
              AccountRepository userRepo = loginFragment.shopifyCreateAccountService;
              if (userRepo != null) {
                // On success kind 2 logs in with the new account; on failure kind 3 shows the
                // sign-up error dialog.
                Disposable s = DensityUtils.applyDefaultSchedulers(userRepo.signUp(email, pass, fName, lname)).subscribe(new LoginFragmentCallback(loginFragment,2), new LoginFragmentCallback(loginFragment,3));
                loginFragment.getCreateDestroyDisposables().add(s);
                break;
              }
              Intrinsics.throwUninitializedPropertyAccessException("shopifyCreateAccountService");
              throw null;
            }
            loginFragment.setNameFieldsVisible(true);
            break;
          }
          default:
            break;

        }
        return;
      case 3:

        loginFragment = (LoginFragment) this.loginFragment;
        ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError((CharSequence) null);
        String email2 = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.emailAddressEditText));
        // Only an empty email is rejected here; unlike sign-up, the format is not checked.
        if ((email2.length() == 0)) {
          ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(loginFragment.getString (R.string.the_email_address_that_you_have_entered_is_invalid));
          return;
        }
        ((SharedPreferencesAppDataStore) loginFragment.getVennSharedPreferences()).setEmail(email2);
        loginFragment.getSupportNotificationService().clearSession();
        PasswordResetRepository shopifyForgotPasswordService = loginFragment.shopifyForgotPasswordService;
        if (shopifyForgotPasswordService != null) {
          // Kind 4 shows the reset confirmation; errors go to ResponseMapper.IDENTITY.
          Disposable subscribe = DensityUtils.applyDefaultSchedulers(shopifyForgotPasswordService.requestPasswordReset(email2)).subscribe(new LoginFragmentCallback(loginFragment,4), ResponseMapper.IDENTITY);
          loginFragment.getCreateDestroyDisposables().add(subscribe);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shopifyForgotPasswordService");
        throw null;
      case 4:

        loginFragment = (LoginFragment) this.loginFragment;
        // Hides the name fields and logs in with whatever the fields hold now.
        loginFragment.setNameFieldsVisible(false);
        loginFragment.attemptLogin();
        return;
      case 5:

        loginFragment = (LoginFragment) this.loginFragment;
        loginFragment.getRouter().onHide();
        return;
      default:
        LoginFragment loginFragment2 = (LoginFragment) this.loginFragment;
        loginFragment2.getRouter().onHide();
        return;
    }

  }

  public LoginFragmentClickListener(LoginFragment loginFragment, int i) {
    this.kind = i;
    // Every kind stores the fragment the same way; the switch has only a default branch.
    switch (this.kind) {
      default:
        this.loginFragment = loginFragment;
        return;

    }
  }

  public final int kind;


  public final LoginFragment loginFragment;

}
