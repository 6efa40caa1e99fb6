/*
 * AppViewComponent implements this, giving the row its router, config and typefaces.
 */
package app.brands2;

import com.dorravex.android.ui.brands.BrandLineItemView;

/**
 * Injection entry point used by BaseBrandLineView.
 */
public interface BrandLineItemViewInjector {
  void injectBrandLineItemView(BrandLineItemView view);
}
