/*
 * Injection entry point that supplies a SearchActivity's dependencies.
 */
package discover;

import com.dorravex.android.ui.discover.SearchActivity;

public interface SearchActivityInjector {
    void inject(SearchActivity activity);
}
