/*
 * Cast target for the generated component; the view base class calls it once to inject a
 * VennButton.
 */
package app.product.ui2;

import com.dorravex.ui.views.VennButton;

public interface VennButtonInjector {
    void injectVennButton(VennButton vennButton);
}
