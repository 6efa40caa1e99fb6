/*
 * Declares the injection entry point that CheckoutActivityInjector calls on the activity's
 * generated component.
 */
package app.checkout;

import com.dorravex.android.ui.basket.CheckoutActivity;

public interface CheckoutActivityInjectorInterface {
    void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
