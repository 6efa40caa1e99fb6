/*
 * Declares the call a generated component implements to inject a BillingShippingAddressView.
 */
package app.account;

import com.dorravex.android.ui.account.BillingShippingAddressView;

public interface BillingShippingAddressViewInjector {
    void injectBillingShippingAddressView(BillingShippingAddressView billingShippingAddressView);
}
