/*
 * Injection entry point that supplies a RecentlyViewedActivity's dependencies.
 */
package discover;

import com.dorravex.android.ui.discover.RecentlyViewedActivity;

public interface RecentlyViewedInjector {
    void inject(RecentlyViewedActivity activity);
}
