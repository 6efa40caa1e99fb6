/*
 * Click handler for the search screen, with a type code choosing the action. Type 0 closes the
 * activity. Other types lay the results out as a grid, using the paged list adapter and the span
 * count from the activity's row context.
 */
package discover;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.category.ProductCellRowContext;
import kotlin.jvm.internal.Intrinsics;
import app.product.ui.ProductListBinderKt;
import app.product.ui.ProductPagedListAdapter;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.discover.SearchActivity;

public final class SearchActivityClickListener implements View.OnClickListener {

    /**
     * Branch code: 0 closes search, and any other value switches the results to a grid.
     */
    public final int type;

    public final SearchActivity activity;

    public SearchActivityClickListener(SearchActivity searchActivity, int type) {
        this.type = type;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                SearchActivity searchActivity = this.activity;
                SearchActivity.Companion gridCompanion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The results list must exist in the layout, or the not-null check throws.
                RecyclerView recyclerView = (RecyclerView) searchActivity.findViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                ProductPagedListAdapter productCellConfig = searchActivity.getProductCellConfig();
                ProductCellRowContext productCellRowContext = searchActivity.productCellRowContext;
                // An unassigned row context raises an uninitialized-property exception. Otherwise
                // its spanCount gives the grid's columns.
                if (productCellRowContext != null) {
                    ProductListBinderKt.setupGridLayout(recyclerView, searchActivity, productCellConfig, productCellRowContext.spanCount);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productCellRowContext");
                    throw null;
                }
        }
    }
}
