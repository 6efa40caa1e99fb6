/*
 * Declares the injection entry point that CheckoutActivityV2Injector2 calls on the activity's
 * generated component.
 */
package app.checkout;

import com.dorravex.android.ui.basket.CheckoutActivityV2;

public interface CheckoutActivityV2Injector {
    void injectCheckoutActivityV2(CheckoutActivityV2 checkoutActivityV2);
}
