/*
 * Injection entry point that the Hilt component implements for BasketItemViewV2.
 */
package app.basket;

import com.dorravex.ui.basket.BasketItemViewV2;

public interface BasketItemViewV2Injector {

    void inject(BasketItemViewV2 basketItemViewV2);
}
