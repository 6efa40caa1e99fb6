/*
 * Handles values for a BusinessRegistrationFragment, with one class serving three subscriptions
 * selected by an integer kind. Kind 0 copies the stored branch coordinates into the location
 * field. Kind 1 restarts the main activity. Any other kind treats the value as a Throwable and
 * reports a sign-up failure. The fragment's fields are read when accept runs, so its injected
 * services must already be set by then.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.lazyoaf.android.R;
import com.dorravex.model.BusinessRegistration;
import com.dorravex.ui.views.VennButton;

import app.homepage.AppNavigator;
import timber.log.Timber;
import app.ui.util.DialogsKt;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BranchFragmentConsumer implements Consumer {
    /**
     * 0 is the coordinate update and 1 is completion, both receiving a Unit. Any other value is
     * the error path, receiving a Throwable. Each kind must be paired with a stream of the
     * matching type, because accept casts obj to the type its branch expects.
     */
    public final int kind;
    public final BusinessRegistrationFragment fragment;

    public BranchFragmentConsumer(BusinessRegistrationFragment businessRegistrationFragment, int i) {
        this.kind = i;
        this.fragment = businessRegistrationFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        View view = null;
        switch (this.kind) {
            case 0:
                BusinessRegistrationFragment businessRegistrationFragment = this.fragment;
                Unit unit = (Unit) obj;
                BusinessRegistrationFragment.Companion companion = BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(businessRegistrationFragment, "this$0");
                // Reads the business registration from the shared registration service. When none
                // has been set yet, the field is left unchanged. Otherwise latitude 51.5 and
                // longitude -0.12 become the text "51.5, -0.12".
                BusinessRegistration businessRegistration = businessRegistrationFragment.customerRegistrationService.getCustomerRegistration().getBusinessRegistration();
                if (businessRegistration != null) {
                    View view2 = businessRegistrationFragment.getView();
                    if (view2 != null) {
                        view = view2.findViewById(R.id.branchLocationEditText);
                    }
                    ((TextInputEditText) view).setText(businessRegistration.getBranchLocationLatitude() + ", " + businessRegistration.getBranchLocationLongitude());
                    return;
                }
                return;
            case 1:
                BusinessRegistrationFragment businessRegistrationFragment2 = this.fragment;
                Unit unit2 = (Unit) obj;
                BusinessRegistrationFragment.Companion companion2 = BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(businessRegistrationFragment2, "this$0");
                AppNavigator appNavigator = businessRegistrationFragment2.router;
                if (appNavigator != null) {
                    appNavigator.restartMainActivity();
                    return;
                } else {
                    // An unset router raises Kotlin's uninitialized-property exception, so the
                    // throw null that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
            // Error path: logs the failure, switches off the continue button's loading state so it
            // stops showing progress, then shows the sign-up error dialog.
            default:
                Fragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                BusinessRegistrationFragment.Companion companion3 = BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Timber.e(throwable);
                View view3 = fragment.getView();
                if (view3 != null) {
                    view = view3.findViewById(R.id.continueButton);
                }
                ((VennButton) view).setIsLoadingSafely(false);
                DialogsKt.showMessageDialog(fragment, R.string.sign_up_error, R.string.check_signup_details);
                return;
        }
    }
}
