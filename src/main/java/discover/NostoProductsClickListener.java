/*
 * Handles two clicks on the products activity, chosen by a type code. Type 0 closes the activity.
 * Any other type reapplies the grid layout to the product list, using the activity's product cell
 * adapter and the column count from its row context.
 */
package discover;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.category.ProductCellRowContext;
import app.ui.ProductCellAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.product.ui.ProductListBinderKt;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.discover.NostoProductsActivity;

public final class NostoProductsClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen, and any other value rebuilds the grid.
     */
    public final int type;

    public final NostoProductsActivity activity;

    public NostoProductsClickListener(NostoProductsActivity nostoProductsActivity, int type) {
        this.type = type;
        this.activity = nostoProductsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity this_setupToolbar = this.activity;
                NostoProductsActivity.Companion companion = NostoProductsActivity.Companion;
                Intrinsics.checkNotNullParameter(this_setupToolbar, "this$0");
                this_setupToolbar.finish();
                return;
            default:
                NostoProductsActivity nostoActivity = this.activity;
                NostoProductsActivity.Companion gridCompanion = NostoProductsActivity.Companion;
                Intrinsics.checkNotNullParameter(nostoActivity, "this$0");
                // The recycler view must be part of the activity's layout, or the not-null check
                // fails.
                RecyclerView recyclerView = (RecyclerView) nostoActivity.findViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                ProductCellAdapter productCellConfig = nostoActivity.getProductCellConfig();
                ProductCellRowContext productCellRowContext = nostoActivity.productCellRowContext;
                // productCellRowContext must be set before this click, or an
                // uninitialized-property exception is thrown. Its spanCount sets the number of
                // grid columns.
                if (productCellRowContext != null) {
                    ProductListBinderKt.setupGridLayout(recyclerView, nostoActivity, productCellConfig, productCellRowContext.spanCount);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productCellRowContext");
                    throw null;
                }
        }
    }
}
