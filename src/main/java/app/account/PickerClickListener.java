/*
 * Handles a list-dialog choice for four screens, with kind fixed by the constructor. Kind 0 fills
 * an AddressView's emirate field. Kinds 1 and 3 fill the business-type field of two different
 * BusinessRegistrationFragment classes. Kind 2 finishes a credit checkout review. value holds the
 * listed names, or a checkout URL for kind 2, and target holds the screen to update; onClick casts
 * both back according to kind.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;

import app.homepage.AppNavigator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    /**
     * Only the constructors set this, to 0, 1, 2 or 3; kind 3 is handled by the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * For the app.login fragment class: kind 3, which behaves like kind 1 on that other class.
     */
    public PickerClickListener(String[] names, app.login.BusinessRegistrationFragment fragment) {
        this.kind = 3;
        this.value = names;
        this.target = fragment;
    }

    public PickerClickListener(String[] names, BusinessRegistrationFragment businessRegistrationFragment) {
        this.kind = 1;
        this.value = names;
        this.target = businessRegistrationFragment;
    }

    public PickerClickListener(String[] names, AddressView addressView) {
        this.kind = 0;
        this.value = names;
        this.target = addressView;
    }

    /**
     * The only constructor whose value is a String rather than a name array.
     */
    public PickerClickListener(String checkoutUrl, CreditCheckoutReviewActivity creditCheckoutReviewActivity) {
        this.kind = 2;
        this.value = checkoutUrl;
        this.target = creditCheckoutReviewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // which is the chosen item's index. getOrNull turns an index outside the array,
                // such as 5 for a three-item array, into null, which is then set as the text.
                String[] emirates = (String[]) this.value;
                AddressView addressView = (AddressView) this.target;
                int stable = AddressView.$stable;
                Intrinsics.checkNotNullParameter(emirates, "$emirates");
                Intrinsics.checkNotNullParameter(addressView, "this$0");
                ((TextInputEditText) addressView.findViewById(R.id.emirateEditText)).setText(ArraysKt.getOrNull(emirates, which));
                return;
            case 1:
                String[] businessTypeNames = (String[]) this.value;
                BusinessRegistrationFragment businessRegistrationFragment = (BusinessRegistrationFragment) this.target;
                BusinessRegistrationFragment.Companion companion = BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(businessTypeNames, "$businessTypeNames");
                Intrinsics.checkNotNullParameter(businessRegistrationFragment, "this$0");
                // An out-of-range index gives null here as well, rather than throwing.
                String name = ArraysKt.getOrNull(businessTypeNames, which);
                View view = businessRegistrationFragment.getView();
                ((TextInputEditText) (view == null ? null : view.findViewById(R.id.businessTypeEditText))).setText(name);
                return;
            case 2:
                String checkoutUrl = (String) this.value;
                CreditCheckoutReviewActivity activity = (CreditCheckoutReviewActivity) this.target;
                CreditCheckoutReviewActivity.Companion companion2 = CreditCheckoutReviewActivity.Companion;
                Intrinsics.checkNotNullParameter(checkoutUrl, "$checkoutUrl");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is closed before any navigation or finish.
                dialogInterface.dismiss();
                boolean hasUrl = true;
                // A zero-length URL skips navigation; the activity still finishes below.
                if (checkoutUrl.length() <= 0) {
                    hasUrl = false;
                }
                if (hasUrl) {
                    AppNavigator appNavigator = activity.router;
                    // router is lateinit. If it was never injected, the throw below happens before
                    // finish, so the activity stays open.
                    if (appNavigator != null) {
                        appNavigator.showOptions(checkoutUrl, false, activity.getString(R.string.success), true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("router");
                        throw null;
                    }
                }
                activity.finish();
                return;
            // Kind 3, built by the app.login constructor; same steps as kind 1 on that class.
            default:
                String[] businessTypeNames2 = (String[]) this.value;
                app.login.BusinessRegistrationFragment businessRegistrationFragment2 = (app.login.BusinessRegistrationFragment) this.target;
                app.login.BusinessRegistrationFragment.Companion companion3 = app.login.BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(businessTypeNames2, "$businessTypeNames");
                Intrinsics.checkNotNullParameter(businessRegistrationFragment2, "this$0");
                String name2 = ArraysKt.getOrNull(businessTypeNames2, which);
                View view2 = businessRegistrationFragment2.getView();
                ((TextInputEditText) (view2 == null ? null : view2.findViewById(R.id.businessTypeEditText))).setText(name2);
                return;
        }
    }
}
