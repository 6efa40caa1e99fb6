/*
 * Switches a product list screen between two states by finding three views on the activity. The
 * no-results state hides the list and progress bar and shows the empty message. The results state
 * hides the progress bar and message and shows the list. Neither state leaves the progress bar
 * visible.
 */
package app.account;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lazyoaf.android.R;

import app.checkout.BasketViewUtilsKt;

public final class ProductListVisibility {
    /**
     * The progress bar is hidden here too, so a search that ends empty also clears its loading
     * state.
     */
    public static final void showNoResults(Activity activity) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        BasketViewUtilsKt.setVisibleOrGone(recyclerView, false);
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.productResultsProgressBar);
        BasketViewUtilsKt.setVisibleOrGone(progressBar, false);
        TextView textView = (TextView) activity.findViewById(R.id.noResultsView);
        BasketViewUtilsKt.setVisibleOrGone(textView, true);
    }

    public static final void showResults(Activity activity) {
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.productResultsProgressBar);
        BasketViewUtilsKt.setVisibleOrGone(progressBar, false);
        TextView textView = (TextView) activity.findViewById(R.id.noResultsView);
        BasketViewUtilsKt.setVisibleOrGone(textView, false);
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        BasketViewUtilsKt.setVisibleOrGone(recyclerView, true);
    }
}
