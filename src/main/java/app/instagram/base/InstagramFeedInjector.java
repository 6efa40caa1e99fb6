/*
 * Injects a HiltInstagramFeedActivity through its generated component when the activity's context
 * becomes available. The activity's injected flag limits this to one pass.
 */
package app.instagram.base;

import android.content.Context;

import com.dorravex.android.ui.instagrampost.InstagramFeedActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InstagramFeedInjector implements OnContextAvailableListener {
    public final HiltInstagramFeedActivity activity;

    public InstagramFeedInjector(HiltInstagramFeedActivity hiltInstagramFeedActivity) {
        this.activity = hiltInstagramFeedActivity;
    }

    @Override // OnContextAvailableListener
    public void onContextAvailable(Context context) {
        HiltInstagramFeedActivity hiltInstagramFeedActivity = this.activity;
        if (hiltInstagramFeedActivity.injected) {
            return;
        }
        // The flag is set before injecting, so later callbacks return early. The cast below fails
        // for any subclass other than InstagramFeedActivity.
        hiltInstagramFeedActivity.injected = true;
        ((FeedActivityInjector) hiltInstagramFeedActivity.generatedComponent()).inject((InstagramFeedActivity) hiltInstagramFeedActivity);
    }
}
