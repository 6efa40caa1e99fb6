/*
 * Injects a HiltInstagramPostActivity through its generated component when the activity's context
 * becomes available. The activity's injected flag limits this to one pass.
 */
package app.instagram.base;

import android.content.Context;

import com.dorravex.android.ui.instagrampost.InstagramPostActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InstagramPostInjector implements OnContextAvailableListener {
    public final HiltInstagramPostActivity activity;

    public InstagramPostInjector(HiltInstagramPostActivity hiltInstagramPostActivity) {
        this.activity = hiltInstagramPostActivity;
    }

    @Override // OnContextAvailableListener
    public void onContextAvailable(Context context) {
        HiltInstagramPostActivity hiltInstagramPostActivity = this.activity;
        if (hiltInstagramPostActivity.injected) {
            return;
        }
        // The flag is set before injecting, so later callbacks return early. The cast below fails
        // for any subclass other than InstagramPostActivity.
        hiltInstagramPostActivity.injected = true;
        ((PostActivityInjector) hiltInstagramPostActivity.generatedComponent()).inject((InstagramPostActivity) hiltInstagramPostActivity);
    }
}
