/*
 * Reactive callbacks for the login fragment, where kind picks the branch in accept so one class
 * serves several subscriptions. Kinds 0 and 6 handle a successful login: they stop the button
 * spinner, queue a one-off push-topic subscription job and route by screen type. Kind 6 also opens
 * a deep link. Kind 1 and every unlisted kind report a login failure, kinds 2 and 3 handle sign-up
 * success and failure, and kind 4 confirms a password reset. apply decides after login whether a
 * customer record must be fetched.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.rx.CustomerMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import timber.log.Timber;
import app.ui.util.DialogsKt;
import app.ui.util.NavigationTarget;
import com.lazyoaf.android.R;
import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker;
import com.dorravex.ui.views.VennButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LoginFragmentCallback
    implements Consumer, Function<Object, ObservableSource<Unit>> {

  @Override
  public void accept(Object obj) {
    String deepLinkExtra = null;

    // Each branch casts obj to what its subscription emits: Unit for success kinds and Throwable
    // for error kinds, so pairing a kind with the wrong stream fails the cast.
    switch (this.kind) {
      case 0:
        LoginFragment loginFragment = (LoginFragment) this.loginFragment;
        Unit unit = (Unit) obj;
        LoginFragment.Companion factory = LoginFragment.Companion;

        ((VennButton) loginFragment.getView().findViewById(R.id.logInButton)).setIsLoadingSafely(false);
        Activity activity = loginFragment.getActivity();
        if (activity != null) {
          Context applicationContext = activity.getApplicationContext();
          if (applicationContext != null) {
            // The subscription work is queued only when an activity and its application context
            // exist; otherwise it is skipped and routing still goes ahead.
            WorkManager.getInstance(applicationContext).enqueue(OneTimeWorkRequest.from(PushNotificationTopicSubscriptionWorker.class));
          }
        }
        LoginFragment.LoginScreenType loginScreenType = loginFragment.getLoginScreenType();
        // AppLogin restarts the main activity, AccountLogin shows the toolbar-style screen, and
        // any other screen type does nothing further.
        switch (loginScreenType) {
          case AppLogin:
            loginFragment.getRouter().restartMainActivity();
            return;
          case AccountLogin:
            loginFragment.getMainScreensRouter().showToolbarStyleFragment(loginFragment.getToolbarStyle());
            return;
          default:
            return;
        }
      case 1:
        LoginFragment loginFragment2 = (LoginFragment) this.loginFragment;
        Throwable throwable = (Throwable) obj;
        LoginFragment.Companion factory2 = LoginFragment.Companion;
        Timber.e(throwable);
        ((VennButton) loginFragment2.getView().findViewById(R.id.logInButton)).setIsLoadingSafely(false);
        loginFragment2.showLoginError();
        return;
      case 2:
        LoginFragment loginFragment3 = (LoginFragment) this.loginFragment;
        Unit unit2 = (Unit) obj;
        LoginFragment.Companion factory3 = LoginFragment.Companion;

        ((VennButton) loginFragment3.getView().findViewById(R.id.signUpButton)).setIsLoadingSafely(false);
        // A successful sign-up goes straight on to attemptLogin, so the new account is logged in
        // from the same form.
        loginFragment3.attemptLogin();
        return;
      case 3:
        LoginFragment loginFragment4 = (LoginFragment) this.loginFragment;
        Throwable throwable2 = (Throwable) obj;
        LoginFragment.Companion factory4 = LoginFragment.Companion;

        ((VennButton) loginFragment4.getView().findViewById(R.id.signUpButton)).setIsLoadingSafely(false);
        // Sign-up failure shows one general dialog rather than per-field errors.
        DialogsKt.showMessageDialog(loginFragment4, R.string.sign_up_error, R.string.check_signup_details);
        return;
      case 4:
        LoginFragment loginFragment5 = (LoginFragment) this.loginFragment;
        Unit unit3 = (Unit) obj;
        LoginFragment.Companion factory5 = LoginFragment.Companion;
        // Shown when a reset request succeeds; failures go to whatever error consumer the
        // subscriber was given.
        DialogsKt.showMessageDialog(loginFragment5, R.string.reset_password, R.string.reset_password_result);
        return;
      case 6:
        LoginFragment loginFragment6 = (LoginFragment) this.loginFragment;
        Unit unit4 = (Unit) obj;
        LoginFragment.Companion factory6 = LoginFragment.Companion;

        ((VennButton) loginFragment6.getView().findViewById(R.id.logInButton)).setIsLoadingSafely(false);
        Activity activity6 = loginFragment6.getActivity();
        if (activity6 != null) {
          Context applicationContext2 = activity6.getApplicationContext();
          if (applicationContext2 != null) {
            WorkManager.getInstance(applicationContext2).enqueue(OneTimeWorkRequest.from(PushNotificationTopicSubscriptionWorker.class));
          }
        }
        LoginFragment.LoginScreenType loginScreenType6 = loginFragment6.getLoginScreenType();
        switch (loginScreenType6) {
          case AppLogin:
            // a deep link passed to the login screen is opened once the user has logged in
            Activity activity3 = loginFragment6.getActivity();
            Intent intent = activity3 == null ? null : activity3.getIntent();
            Bundle extras = ((intent != null) ? intent.getExtras() : null);
            Serializable serializable = (extras != null) ? extras.getSerializable("DEEP_LINK_TYPE") : null;
            NavigationTarget navigationTarget = (serializable instanceof NavigationTarget) ? (NavigationTarget) serializable : null;
            Activity activity2 = loginFragment6.getActivity();
            Intent intent2 = (activity2 == null) ? null : activity2.getIntent();
            if ((intent2 != null)) {
              Bundle extras2 = intent2.getExtras();
              if (extras2 != null) {
                deepLinkExtra = extras2.getString("DEEP_LINK_EXTRA");
              }
            }
            // Both the target and its extra string are needed; if either is missing, the main
            // activity is simply restarted. For example, a NavigationTarget with no
            // DEEP_LINK_EXTRA string leads to restartMainActivity.
            if (deepLinkExtra != null && navigationTarget != null) {
              loginFragment6.getRouter().startMainWithDeepLink(navigationTarget, deepLinkExtra);
              return;
            }
            loginFragment6.getRouter().restartMainActivity();
            return;
          case AccountLogin:
            loginFragment6.getMainScreensRouter().showToolbarStyleFragment(loginFragment6.getToolbarStyle());
            return;
          default:
            return;
        }
      // Kind 1 and every unlisted kind, 5 included, treat obj as a login error.
      default:
        LoginFragment loginFragment7 = (LoginFragment) this.loginFragment;
        Throwable throwable3 = (Throwable) obj;
        LoginFragment.Companion factory7 = LoginFragment.Companion;

        ((VennButton) loginFragment7.getView().findViewById(R.id.logInButton)).setIsLoadingSafely(false);
        loginFragment7.showLoginError();
    }

  }

  @Override
  public Observable apply(Object obj) {
    CustomerRepository customerRepository;

    LoginFragment loginFragment = (LoginFragment) this.loginFragment;
    Unit unit = (Unit) obj;
    LoginFragment.Companion factory = LoginFragment.Companion;
    // The fetch is skipped only when all three checks fail: accountRequired is false,
    // accountNeeded is false and there is no profile custom field.
    if (!loginFragment.getVennConfig().getInfoConfig().accountRequired &&
        !loginFragment.getVennConfig().getInfoConfig().accountNeeded &&
        !loginFragment.getVennConfig().getInfoConfig().customFields.containsKey("profile")) {

      Timber.d("Account is not required - not fetching customer record");


      // Emits a single Unit, so the chain goes on as if a fetch had succeeded.
      return Observable.just(Unit.INSTANCE);
    }
    Timber.d("Account is required - fetching customer record");
    customerRepository = loginFragment.customerService;
    if (customerRepository != null) {
      // retry(3) resubscribes up to three times on error, four attempts in all. The customer is
      // then mapped to Unit, so both paths emit the same type.
      return customerRepository.fetchCustomer(null).retry(3L).map(CustomerMapper.TO_UNIT);
    }
    Intrinsics.throwUninitializedPropertyAccessException("customerService");
    throw null;
  }

  /**
   * kind picks the branch in accept; apply does not read it.
   */
  public LoginFragmentCallback(LoginFragment loginFragment, int i) {
    super();
    this.kind = i;
    this.loginFragment = loginFragment;
  }

  public final int kind;

  public final LoginFragment loginFragment;
}
