/*
 * Injection hook that HiltClickableRowView calls once per clickable row.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.ClickableRowView;

public interface ClickableRowInjector {
  void injectClickableRow(ClickableRowView clickableRow);
}
