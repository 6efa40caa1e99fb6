/*
 * HiltShareButtonsView casts its view component to this to inject ProductShareButtonsView.
 */
package app.modular.product;

import com.dorravex.ui.modular.product.ProductShareButtonsView;

public interface ShareButtonsInjector {
    public void inject(ProductShareButtonsView productShareButtonsView);
}
