package app.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R
import com.dorravex.library.theme.orders.OrderTheme
import orders2.OrderState

class OrderTopBarContent(
  val order: OrderState,
  val theme: OrderTheme
): @Composable RowScope.(Composer, Int) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    // When the caller did not report whether the row scope changed, it is compared here and marked
    // changed (4) or unchanged (2).
    val productTile = if (changed and 0x0000000e == 0) {
      changed or (if (composer.changed(rowScope)) 0x00000004 else 0x00000002)
    } else {
      changed
    }
    // Skips only if every relevant input is unchanged and the composer allows skipping.
    if ((productTile and 0x0000005b xor 0x00000012 != 0 || !composer.skipping)) {
      ThemedLabel(
        modifier = with(rowScope) { Modifier.weight(1f) },
        text = stringResource(
          R.string.order_screen_top_bar_tile,
          order.orderId
        ),
        label = theme.header.label,
        singleLine = false
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
