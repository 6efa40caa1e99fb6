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
import app.auth.AuthType;
import app.auth.WeChatAuthRepository;
import app.checkout.EmailValidator;
import app.checkout.FontTypeParser;
import app.plugins.LoginPlugins;
import app.rx.ResponseMapper;
import app.startscreen.DensityUtils;
import app.storage.SharedPreferencesAppDataStore;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

/**
 * One listener class for every button on the login screen; kind picks the action and is fixed at
 * construction.
 */
public final class LoginFragmentClickListener
    implements View.OnClickListener {

  @Override
  public final void onClick(View view) {


    LoginFragment.Factory factory = LoginFragment.Companion;
    View srcInputLayout;


    switch (this.kind) {
      case 0:

        LoginFragment loginFragment = (LoginFragment) this.loginFragment;
        loginFragment.getRouter().showMainScreen();
        return;
      case 1:

        loginFragment = (LoginFragment) this.loginFragment;
        ((VennButton) loginFragment.getView().findViewById(R.id.weChatButton)).setIsLoadingSafely(true);
        LoginPlugins loginPlugins = loginFragment.loginPlugins;
        if (loginPlugins != null) {

          // Uses the first plugin whose type is WECHAT; with none, the button stays in its loading
          // state and nothing starts.
          Iterator<WeChatAuthRepository> iterator = loginPlugins.plugins.iterator();
          WeChatAuthRepository weChatPlugin;
          while (true) {
            if (!iterator.hasNext()) {
              weChatPlugin = null;
              break;
            }
            WeChatAuthRepository plugin = iterator.next();
            if ((plugin.getType() == AuthType.WECHAT)) {
              weChatPlugin = plugin;
              break;
            }
          }


          if (weChatPlugin != null) {

            // The login coroutine is launched in the fragment's lifecycle scope, so it is
            // cancelled when the fragment goes away.
            s1.m_2.f(loginFragment).c(
                    new WeChatLoginCoroutine(weChatPlugin, loginFragment, null)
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
          case AppLogin: {

            srcInputLayout = loginFragment.getView().findViewById(R.id.emailAddressEditText);
            String email = FontTypeParser.getTrimmedText((EditText) srcInputLayout);
            // The password is passed untrimmed here, unlike the sign-up path, which trims it.
            String pass = String.valueOf(((TextInputEditText) loginFragment.getView().findViewById(R.id.passwordEditText)).getText());

            LoginRouter loginRouter = loginFragment.loginRouter;
            if (loginRouter != null) {
              Objects.requireNonNull(AppLoginFragment.Companion);
              Fragment fragment = new AppLoginFragment();
              // Credentials go to the app login screen as arguments; the transaction is added to
              // the back stack so Back returns here.
              fragment.setArguments(s1.m_2.b(new Pair<>("EXTRA_EMAIL", email),
                      new Pair<>("EXTRA_PASSWORD", pass)));
              androidx.fragment.app.r_2 supportFragmentManager = loginRouter.activity.getSupportFragmentManager();
              androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
              transaction.h(R.id.fragmentContainer, fragment, null);
              transaction.c(null);
              transaction.d();
              break;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loginRouter");
            throw null;
          }
          case AccountLogin: {

            srcInputLayout = loginFragment.getView().findViewById(R.id.firstNameInputLayout);
            // The first tap only reveals the name fields; sign-up runs only on a tap while they
            // are visible.
            if ((srcInputLayout.getVisibility() == 0)) {

              ((VennButton) loginFragment.getView().findViewById(R.id.signUpButton)).setIsLoadingSafely(true);
              String fName = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.firstNameEditText));
              String lname = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.lastNameEditText));
              String email = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.emailAddressEditText));
              String pass = FontTypeParser.getTrimmedText((EditText) loginFragment.getView().findViewById(R.id.passwordEditText));
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.firstNameInputLayout)).setError(null);
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.lastNameInputLayout)).setError(null);
              ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(null);
              // Every field is checked before bailing out so all errors show together, and the
              // button loading state is undone when any fails.
              boolean valid = true;
              if (!EmailValidator.isValidEmail(email)) {
                ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(loginFragment.getString (R.string.the_email_address_that_you_have_entered_is_invalid));
                valid = false;
              } else {
                ((SharedPreferencesAppDataStore) loginFragment.getVennSharedPreferences()).setEmail(email);
                loginFragment.getSupportNotificationService().refresh();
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
              loginFragment.getSupportNotificationService().refresh();
              AccountRepository userRepo = loginFragment.shopifyCreateAccountService;
              if (userRepo != null) {
                // Kinds 2 and 3 of the callback handle sign-up success and failure; the
                // subscription is added to the fragment's disposables so it is dropped with the
                // fragment.
                xk.b_2 s = DensityUtils.applySchedulers(userRepo.signUp(email, pass, fName, lname)).v(new LoginFragmentCallback(loginFragment,2), new LoginFragmentCallback(loginFragment,3), bl.a_2.c, bl.a_2.d);
                loginFragment.disposables().b(s);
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
        // Only an empty email is rejected here; no format check runs before the reset request.
        if ((email2.length() == 0)) {
          ((TextInputLayout) loginFragment.getView().findViewById(R.id.emailAddressInputLayout)).setError(loginFragment.getString (R.string.the_email_address_that_you_have_entered_is_invalid));
          return;
        }
        ((SharedPreferencesAppDataStore) loginFragment.getVennSharedPreferences()).setEmail(email2);
        loginFragment.getSupportNotificationService().refresh();
        PasswordResetRepository shopifyForgotPasswordService = loginFragment.shopifyForgotPasswordService;
        if (shopifyForgotPasswordService != null) {
          // Errors from the reset request go to the identity mapper, so no error dialog is shown.
          xk.b_2 subscribe = DensityUtils.applySchedulers(shopifyForgotPasswordService.requestPasswordReset(email2)).v(new LoginFragmentCallback(loginFragment,4), ResponseMapper.IDENTITY, bl.a_2.c, bl.a_2.d);
          loginFragment.disposables().b(subscribe);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shopifyForgotPasswordService");
        throw null;
      case 4:

        loginFragment = (LoginFragment) this.loginFragment;
        // Hides the name fields so a later main-button tap is treated as login again.
        loginFragment.setNameFieldsVisible(false);
        loginFragment.attemptLogin();
        return;
      case 5:

        loginFragment = (LoginFragment) this.loginFragment;
        loginFragment.getRouter().showRegistration();
        return;
      // Kinds above 5 behave like kind 5 and open registration.
      default:
        LoginFragment loginFragment2 = (LoginFragment) this.loginFragment;
        loginFragment2.getRouter().showRegistration();
        return;
    }

  }

  public LoginFragmentClickListener(LoginFragment loginFragment, int i) {
    this.kind = i;
    switch (this.kind) {
      default:
        this.loginFragment = loginFragment;
        return;

    }
  }

  public final int kind;


  public final LoginFragment loginFragment;

}
