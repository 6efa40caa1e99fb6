/*
 * Injection hook that HiltSearchToolbarButtonView calls once per button.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.SearchToolbarButtonView;

public interface SearchToolbarButtonInjector {
  void injectSearchToolbarButton(SearchToolbarButtonView searchToolbarButton);
}
