/*
 * Handles clicks on CategoryActivity controls, with one class standing in for three listeners
 * chosen by a type code. Type 0 closes the activity. Type 1 passes the current category id to the
 * app navigator. Any other type rebuilds the product list's grid using the activity's current span
 * count.
 */
package app.category;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.category.CategoryActivity;

import app.homepage.AppNavigator;
import app.product.ui.ProductListBinderKt;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * 0 finishes, 1 navigates, and every other value, unknown ones included, falls to the grid
     * case.
     */
    public final int type;
    public final CategoryActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Activity categoryActivity = activity;
                Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
                categoryActivity.finish();
                return;
            }
            case 1: {
                CategoryActivity categoryActivity = activity;
                Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
                // Throws if router was never injected, so this click relies on injection having
                // already happened.
                AppNavigator appNavigator = categoryActivity.router;
                if (appNavigator != null) {
                    appNavigator.onSelect(categoryActivity.getCategoryId());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
            }
            default: {
                CategoryActivity categoryActivity = activity;
                Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
                RecyclerView recyclerView = (RecyclerView) categoryActivity.findViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // The current adapter is passed back in and only the layout is rebuilt, with
                // spanCount read from the activity's row context at click time.
                ProductListBinderKt.setupGridLayout(recyclerView, categoryActivity, recyclerView.getAdapter(), categoryActivity.getProductCellRowContext().spanCount);
                return;
            }
        }
    }

    public CategoryClickListener(CategoryActivity categoryActivity, int type) {
        this.type = type;
        this.activity = categoryActivity;
    }
}
