/*
 * Click handler for the recently viewed screen with two behaviours chosen by the type code. Type 0
 * finishes the activity. Every other type sets the product list back up as a grid, taking the
 * adapter from the activity and the span count from its row context.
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
import com.dorravex.android.ui.discover.RecentlyViewedActivity;

public final class RecentlyViewedClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 finishes the activity, and anything else sets up the grid.
     */
    public final int type;

    public final RecentlyViewedActivity activity;

    public RecentlyViewedClickListener(RecentlyViewedActivity recentlyViewedActivity, int type) {
        this.type = type;
        this.activity = recentlyViewedActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                int companionId = RecentlyViewedActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                RecentlyViewedActivity recentlyViewedActivity = this.activity;
                int gridCompanionId = RecentlyViewedActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(recentlyViewedActivity, "this$0");
                // The lookup assumes the layout contains recyclerView; a null result fails the
                // check below it.
                RecyclerView recyclerView = (RecyclerView) recentlyViewedActivity.findViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                ProductCellAdapter productCellConfig = recentlyViewedActivity.getProductCellConfig();
                ProductCellRowContext productCellRowContext = recentlyViewedActivity.productCellRowContext;
                // The row context must be assigned before the click, and its spanCount is the
                // column count passed to setupGridLayout.
                if (productCellRowContext != null) {
                    ProductListBinderKt.setupGridLayout(recyclerView, recentlyViewedActivity, productCellConfig, productCellRowContext.spanCount);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productCellRowContext");
                    throw null;
                }
        }
    }
}
