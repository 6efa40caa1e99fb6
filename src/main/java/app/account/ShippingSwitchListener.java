/*
 * Handles the shipping address switch on a billing and shipping form. It logs the new state,
 * starts a delayed transition on the surrounding layout so the change animates, and shows or hides
 * the separate shipping address view.
 */
package app.account;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.account.BillingShippingAddressView;

import timber.log.Timber;
import app.checkout.BasketViewUtilsKt;

public final class ShippingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BillingShippingAddressView addressView;

    public ShippingSwitchListener(BillingShippingAddressView billingShippingAddressView) {
        this.addressView = billingShippingAddressView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Timber.d("Shipping address switch flipped: " + isChecked, new Object[0]);
        // The transition has to begin before the visibility change, so the layout records the old
        // state and animates to the new one.
        TransitionManager.beginDelayedTransition((LinearLayout) addressView.findViewById(R.id.billingShippingAddressLayout), null);
        // The separate shipping address is only shown when the switch is off
        BasketViewUtilsKt.setVisibleOrGone((AddressView) addressView.findViewById(R.id.shippingAddressView), !isChecked);
    }
}
