/*
 * Cast target for the generated component; the view base class calls it once to inject a
 * BasketToolbarButtonView.
 */
package app.product.ui2;

import com.dorravex.ui.views.BasketToolbarButtonView;

public interface BasketToolbarButtonInjector {
    void injectBasketToolbarButton(BasketToolbarButtonView basketToolbarButtonView);
}
