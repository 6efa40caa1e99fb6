/*
 * Injection entry point that the Hilt component implements for ProductVariationButton.
 */
package app.basket;

import com.dorravex.ui.basket.ProductVariationButton;

public interface ProductVariationButtonInjector {

    void inject(ProductVariationButton productVariationButton);
}
