/*
 * Cast target for the generated component; the view base class calls it once to inject an
 * AccountToolbarButtonView.
 */
package app.product.ui2;

import com.dorravex.ui.views.AccountToolbarButtonView;

public interface AccountToolbarButtonInjector {
    void injectAccountToolbarButton(AccountToolbarButtonView accountToolbarButtonView);
}
