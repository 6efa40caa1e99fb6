/*
 * AppViewComponent implements this, setting the row's config and typefaces.
 */
package app.brands2;

import com.dorravex.android.ui.brands.BrandHeaderItemView;

/**
 * Injection entry point used by BaseBrandHeaderView.
 */
public interface BrandHeaderItemViewInjector {
  void injectBrandHeaderItemView(BrandHeaderItemView view);
}
