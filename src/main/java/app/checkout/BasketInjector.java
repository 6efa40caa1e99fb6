/*
 * Component contract that fills a BasketActivity's injected members.
 */
package app.checkout;

import com.dorravex.android.ui.basket.BasketActivity;

public interface BasketInjector {

    void inject(BasketActivity activity);
}
