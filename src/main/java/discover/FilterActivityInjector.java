/*
 * Injection entry point that fills a FilterActivity's dependencies from the component.
 */
package discover;

import com.dorravex.android.ui.discover.FilterActivity;

public interface FilterActivityInjector {
    void injectFilterActivity(FilterActivity filterActivity);
}
