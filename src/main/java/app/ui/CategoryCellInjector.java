/*
 * Injection hook that HiltCategoryCellView calls once per category cell.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.CategoryCellView;

public interface CategoryCellInjector {
  void injectCategoryCell(CategoryCellView categoryCell);
}
