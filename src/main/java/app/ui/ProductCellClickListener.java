/*
 * Handles a click on a product cell, where kind chooses the action. Kinds 0 and 1 both quick-add
 * the cell's current product. Any other value opens the product through the cell's router. Before
 * opening, it tracks a tag click when the cell config's scope is present.
 */
package app.ui;

import android.view.View;

import app.core.AnalyticsTracker;
import app.ui.util.BasketDialogListener;

import com.dorravex.android.ui.common.widget.ProductCellView;

public final class ProductCellClickListener implements View.OnClickListener {
    public final ProductCellView productCellView;
    public final int kind;

    public ProductCellClickListener(ProductCellView productCellView, int kind) {
        this.kind = kind;
        this.productCellView = productCellView;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls to the default branch and opens the product.
        switch (this.kind) {
            case 0:
                ProductCellView productCellView = this.productCellView;
                productCellView.handleQuickAdd(productCellView.getProduct());
                return;
            case 1:
                ProductCellView productCellView2 = this.productCellView;
                productCellView2.handleQuickAdd(productCellView2.getProduct());
                return;
            default:
                ProductCellView productCellView3 = this.productCellView;
                String tag = productCellView3.getProductCellConfig().getScope();
                // A null or zero-length scope skips only the tracking; the product is opened
                // either way.
                boolean isTagEmpty = true;
                if (tag != null && tag.length() != 0) {
                    isTagEmpty = false;
                }
                if (!isTagEmpty) {
                    productCellView3.getAnalytics().trackProductTagClick(tag, null);
                }
                productCellView3.getRouter().openProduct(productCellView3.getProduct().id, false);
                return;
        }
    }
}
