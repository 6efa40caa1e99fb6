/*
 * Holds a reusable section-header slot for lazy lists, which renders an order status's localized
 * label.
 */
package app.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.lazylist.ThemedLabel
import com.dorravex.library.theme.ListSectionHeaderTheme
import orders2.OrderState

class OrderComposables {
  companion object {

    /**
     * A null theme passes a null label theme on to ThemedLabel.
     */
    val sectionHeaderContent: @Composable LazyItemScope.(
      data: OrderState.Status,
      theme: ListSectionHeaderTheme?
    ) -> Unit = { data, theme ->
      ThemedLabel(
        text = data.statusLabel(),
        theme = theme?.label
      )
    }
  }
}
