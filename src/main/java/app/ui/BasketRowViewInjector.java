/*
 * Injection hook that HiltBasketRowView calls once per basket row.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.BasketRowView;

public interface BasketRowViewInjector {
  void injectBasketRow(BasketRowView basketRow);
}
