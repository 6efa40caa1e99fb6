/*
 * Runs Hilt injection for a FilterActivity once its context is available; the activity's injected
 * flag turns later callbacks into no-ops.
 */
package discover;

import android.content.Context;

import com.dorravex.android.ui.discover.FilterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ActivityContextListener(HiltActivityBase hiltActivityBase) {
        this.activity = hiltActivityBase;
    }

    @Override
    public void onContextAvailable(Context paramContext) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            // The component comes from the activity's lazily built manager; both casts assume the
            // activity is a FilterActivity.
            FilterActivityInjector filterActivityInjector = (FilterActivityInjector)this.activity.generatedComponent();
            filterActivityInjector.injectFilterActivity((FilterActivity)this.activity);
        }
    }
}
