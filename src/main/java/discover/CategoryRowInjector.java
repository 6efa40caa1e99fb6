/*
 * Injection entry point that fills a CategoryRowView's dependencies from the component.
 */
package discover;

import com.dorravex.android.ui.discover.CategoryRowView;

public interface CategoryRowInjector {
    void injectCategoryRowView(CategoryRowView categoryRowView);
}
