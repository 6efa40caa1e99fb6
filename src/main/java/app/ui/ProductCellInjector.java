/*
 * Declares a single method that takes the product cell to inject.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.ProductCellView;

public interface ProductCellInjector {
  void injectProductCell(ProductCellView productCell);
}
