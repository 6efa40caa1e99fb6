/*
 * Injects a RecentlyViewedActivity when its context becomes available, at most once per activity
 * because of the activity's injected flag.
 */
package discover;

import android.content.Context;

import com.dorravex.android.ui.discover.RecentlyViewedActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class RecentlyViewedContextListener implements OnContextAvailableListener {
    public final HiltNostoProductsActivity activity;

    public RecentlyViewedContextListener(HiltNostoProductsActivity hiltNostoProductsActivity) {
        this.activity = hiltNostoProductsActivity;
    }

    @Override
    public void onContextAvailable(Context paramContext) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            RecentlyViewedInjector recentlyViewedInjector = (RecentlyViewedInjector)this.activity.generatedComponent();
            // The component must implement RecentlyViewedInjector and the activity must be a
            // RecentlyViewedActivity, or the casts throw.
            recentlyViewedInjector.inject((RecentlyViewedActivity)this.activity);
        }
    }
}
