/*
 * Injection entry point that the Hilt component implements for BasketItemView.
 */
package app.basket;

import com.dorravex.ui.basket.BasketItemView;

public interface BasketItemViewInjector {

    void inject(BasketItemView basketItemView);
}
