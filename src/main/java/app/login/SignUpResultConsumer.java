/*
 * Receives the outcome of the sign-up request started by SignUpClickListener: kind 0 takes the
 * success Unit, and any other kind takes the Throwable. On success it either moves on to business
 * registration or restarts the main activity, depending on the store's info configuration. On
 * failure it resets the continue button and shows an error dialog.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lazyoaf.android.R;
import com.dorravex.ui.views.VennButton;

import java.util.Objects;

import app.config.StoreConfig;
import app.homepage.AppNavigator;
import timber.log.Timber;
import app.ui.util.DialogsKt;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpResultConsumer implements Consumer {
    /**
     * 0 is the success callback and any other value is the error callback. accept casts obj to
     * match the kind.
     */
    public final int kind;
    public final CustomerRegistrationFragment fragment;

    public SignUpResultConsumer(CustomerRegistrationFragment customerRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = customerRegistrationFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        View view = null;
        switch (this.kind) {
            case 0:
                CustomerRegistrationFragment customerRegistrationFragment = this.fragment;
                Unit unit = (Unit) obj;
                CustomerRegistrationFragment.Companion companion = CustomerRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(customerRegistrationFragment, "this$0");
                StoreConfig storeConfig = customerRegistrationFragment.vennConfig;
                if (storeConfig != null) {
                    // With business registration enabled, a new BusinessRegistrationFragment
                    // replaces the current fragment in fragmentContainer. The transaction is added
                    // to the back stack, so pressing back returns to the sign-up form.
                    if (storeConfig.getInfoConfig().businessRegistrationEnabled) {
                        LoginRouter loginRouter = customerRegistrationFragment.loginRouter;
                        if (loginRouter != null) {
                            Objects.requireNonNull(BusinessRegistrationFragment.Companion);
                            BusinessRegistrationFragment businessRegistrationFragment = new BusinessRegistrationFragment();
                            FragmentManager supportFragmentManager = loginRouter.getActivity().getSupportFragmentManager();
                            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                            backStackRecord.replace(R.id.fragmentContainer, businessRegistrationFragment, null);
                            backStackRecord.addToBackStack(null);
                            backStackRecord.commit();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("loginRouter");
                        throw null;
                    }
                    // Without business registration, sign-up ends by restarting the main activity.
                    AppNavigator appNavigator = customerRegistrationFragment.router;
                    if (appNavigator != null) {
                        appNavigator.restartMainActivity();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
                // Each unset injected property (vennConfig, loginRouter or router) raises Kotlin's
                // uninitialized-property exception instead of navigating. The throw null lines
                // after those calls are never reached.
                Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                throw null;
            default:
                Fragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                CustomerRegistrationFragment.Companion companion2 = CustomerRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Logs the error, then ends the loading state that was switched on before the
                // request so the button stops showing progress, and finally shows the sign-up
                // error dialog.
                Timber.e(throwable);
                View view2 = fragment.getView();
                if (view2 != null) {
                    view = view2.findViewById(R.id.continueButton);
                }
                ((VennButton) view).setIsLoadingSafely(false);
                DialogsKt.showMessageDialog(fragment, R.string.sign_up_error, R.string.check_signup_details);
                return;
        }
    }
}
