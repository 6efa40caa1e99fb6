/*
 * InstagramPostInjector casts the activity's generated component to this to inject it.
 */
package app.instagram.base;

import com.dorravex.android.ui.instagrampost.InstagramPostActivity;

public interface PostActivityInjector {
    void inject(InstagramPostActivity instagramPostActivity);
}
