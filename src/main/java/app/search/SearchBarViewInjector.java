/*
 * Callback the generated component implements to inject dependencies into a given SearchBarView.
 */
package app.search;

import com.dorravex.ui.views.searchbar.SearchBarView;

public interface SearchBarViewInjector {
   void injectSearchBarView(SearchBarView target);
}
