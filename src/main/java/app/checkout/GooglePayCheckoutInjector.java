/*
 * Component contract that fills a GooglePayCheckoutActivity's injected members.
 */
package app.checkout;

import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;

public interface GooglePayCheckoutInjector {

    void inject(GooglePayCheckoutActivity activity);
}
