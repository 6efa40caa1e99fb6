/*
 * Cast target for the generated component; the view base class calls it once to inject a
 * StyledButton.
 */
package app.product.ui2;

import com.dorravex.ui.views.StyledButton;

public interface StyledButtonInjector {
    void injectStyledButton(StyledButton styledButton);
}
