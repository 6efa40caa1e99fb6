/*
 * Injection hook that HiltRowsColumnsButtonView calls once per button view.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.RowsColumnsButtonView;

public interface RowsColumnsButtonInjector {
  void injectRowsColumnsButton(RowsColumnsButtonView rowsColumnsButton);
}
