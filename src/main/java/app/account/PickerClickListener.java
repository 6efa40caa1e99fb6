package app.account;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;

import app.homepage.AppNavigator;

/**
 * One dialog listener for four pickers; the constructor used sets kind and so the branch taken on
 * click.
 */
public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * Kind 3 is the login package's fragment and is handled by the default branch.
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
     * Here value holds a URL string, not a names array as in the other constructors.
     */
    public PickerClickListener(String checkoutUrl, CreditCheckoutReviewActivity creditCheckoutReviewActivity) {
        this.kind = 2;
        this.value = checkoutUrl;
        this.target = creditCheckoutReviewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each branch casts target and value to the types its constructor stored; a mismatched
        // kind fails the cast.
        switch (this.kind) {
            case 0:
                String[] emirates = (String[]) this.value;
                AddressView addressView = (AddressView) this.target;
                int stable = AddressView.stable;
                g1.d_2.i(emirates, "$emirates");
                g1.d_2.i(addressView, "this$0");
                ((TextInputEditText) addressView.findViewById(R.id.emirateEditText)).setText(xl.p_2.v(emirates, which));
                return;
            case 1:
                String[] businessTypeNames = (String[]) this.value;
                BusinessRegistrationFragment businessRegistrationFragment = (BusinessRegistrationFragment) this.target;
                BusinessRegistrationFragment.Companion companion = BusinessRegistrationFragment.Companion;
                g1.d_2.i(businessTypeNames, "$businessTypeNames");
                g1.d_2.i(businessRegistrationFragment, "this$0");
                String name = xl.p_2.v(businessTypeNames, which);
                View view = businessRegistrationFragment.getView();
                ((TextInputEditText) (view == null ? null : view.findViewById(R.id.businessTypeEditText))).setText(name);
                return;
            case 2:
                String checkoutUrl = (String) this.value;
                CreditCheckoutReviewActivity activity = (CreditCheckoutReviewActivity) this.target;
                CreditCheckoutReviewActivity.Companion companion2 = CreditCheckoutReviewActivity.Companion;
                g1.d_2.i(checkoutUrl, "$checkoutUrl");
                g1.d_2.i(activity, "this$0");
                dialogInterface.dismiss();
                boolean hasUrl = true;
                // An empty URL skips navigation but still closes the activity.
                if (checkoutUrl.length() <= 0) {
                    hasUrl = false;
                }
                if (hasUrl) {
                    AppNavigator appNavigator = activity.router;
                    if (appNavigator != null) {
                        appNavigator.showOptions(checkoutUrl, false, activity.getString(R.string.success), true);
                    } else {
                        g1.d_2.t("router");
                        throw null;
                    }
                }
                // Runs whether or not a URL was shown, so the review screen always closes after
                // the click.
                activity.finish();
                return;
            default:
                String[] businessTypeNames2 = (String[]) this.value;
                app.login.BusinessRegistrationFragment businessRegistrationFragment2 = (app.login.BusinessRegistrationFragment) this.target;
                app.login.BusinessRegistrationFragment.Companion companion3 = app.login.BusinessRegistrationFragment.Companion;
                g1.d_2.i(businessTypeNames2, "$businessTypeNames");
                g1.d_2.i(businessRegistrationFragment2, "this$0");
                // Same as kind 1 but for the login package's fragment class.
                String name2 = xl.p_2.v(businessTypeNames2, which);
                View view2 = businessRegistrationFragment2.getView();
                ((TextInputEditText) (view2 == null ? null : view2.findViewById(R.id.businessTypeEditText))).setText(name2);
                return;
        }
    }
}
