package discover;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.category.ProductCellRowContext;
import app.ui.ProductCellAdapter;
import checks.RuntimeChecks;
import app.product.ui.ProductListBinder;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.discover.RecentlyViewedActivity;

/**
 * Shared listener: type 0 finishes the activity, any other type resets the grid layout.
 */
public final class RecentlyViewedClickListener implements View.OnClickListener {

    public final int type;

    public final RecentlyViewedActivity activity;

    public RecentlyViewedClickListener(RecentlyViewedActivity recentlyViewedActivity, int type) {
        this.type = type;
        this.activity = recentlyViewedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; all other type values take the grid path.
        switch (this.type) {
            case 0:
                Activity activity = this.activity;
                int companionId = RecentlyViewedActivity.COMPANION_ID;
                RuntimeChecks.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            default:
                RecentlyViewedActivity recentlyViewedActivity = this.activity;
                int gridCompanionId = RecentlyViewedActivity.COMPANION_ID;
                RuntimeChecks.checkParameterNotNull(recentlyViewedActivity, "this$0");
                // A missing recyclerView in the layout fails the non-null check.
                RecyclerView recyclerView = (RecyclerView) recentlyViewedActivity.findViewById(R.id.recyclerView);
                RuntimeChecks.checkValueNotNull(recyclerView, "recyclerView");
                ProductCellAdapter productCellConfig = recentlyViewedActivity.productCellAdapter;
                ProductCellRowContext productCellRowContext = recentlyViewedActivity.productCellRowContext;
                // If productCellRowContext was never assigned, this throws instead of laying out
                // with no span count.
                if (productCellRowContext != null) {
                    // The grid column count equals spanCount from the row context.
                    ProductListBinder.setupGridLayout(recyclerView, recentlyViewedActivity, productCellConfig, productCellRowContext.spanCount);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("productCellRowContext");
                    throw null;
                }
        }
    }
}
