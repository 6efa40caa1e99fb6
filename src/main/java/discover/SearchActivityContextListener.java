/*
 * Injects a SearchActivity's dependencies once its context becomes available. The activity's
 * injected flag makes any later callbacks do nothing.
 */
package discover;

import android.content.Context;

import com.dorravex.android.ui.discover.SearchActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class SearchActivityContextListener implements OnContextAvailableListener {

    public final HiltSearchActivity activity;

    public SearchActivityContextListener(HiltSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, and the cast requires the activity to be a
        // SearchActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((SearchActivityInjector) activity.generatedComponent()).inject((SearchActivity) activity);
        }
    }
}
