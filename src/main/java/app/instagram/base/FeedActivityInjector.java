/*
 * InstagramFeedInjector casts the activity's generated component to this to inject it.
 */
package app.instagram.base;

import com.dorravex.android.ui.instagrampost.InstagramFeedActivity;

public interface FeedActivityInjector {
    void inject(InstagramFeedActivity instagramFeedActivity);
}
