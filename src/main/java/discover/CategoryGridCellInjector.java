/*
 * Injection entry point that fills a CategoryGridCellView's dependencies from the component.
 */
package discover;

import com.dorravex.android.ui.discover.CategoryGridCellView;

public interface CategoryGridCellInjector {
    void injectCategoryGridCellView(CategoryGridCellView categoryGridCellView);
}
