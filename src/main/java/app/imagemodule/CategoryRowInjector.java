/*
 * Injection entry point for VCategoryRow, called once from ComponentLinearLayout.inject during
 * construction.
 */
package app.imagemodule;

import com.dorravex.android.ui.module.widget.VCategoryRow;

public interface CategoryRowInjector {
    public void injectCategoryRow(VCategoryRow item);
}
