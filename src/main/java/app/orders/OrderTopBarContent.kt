/*
 * Draws an order's title in a top bar row, formatting the order id into a string resource and
 * styling it with the theme's navigation bar title.
 */
package app.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lazylist.ThemedLabel
import com.lazyoaf.android.R
import com.dorravex.library.theme.orders.OrderTheme
import orders2.OrderState

class OrderTopBarContent(
  val order: OrderState,
  val theme: OrderTheme
) {
  /**
   * The order's title in the top bar, taking the row's remaining width.
   */
  @Composable
  operator fun invoke(rowScope: RowScope) {
      // Modifier.weight exists only inside RowScope, so the scope is passed in and applied with
      // with().
      ThemedLabel(
        modifier = with(rowScope) { Modifier.weight(1f) },
        text = stringResource(
          R.string.order_screen_top_bar_tile,
          order.orderId
        ),
        theme = theme.navigationBar.title,
      )
  }
}
