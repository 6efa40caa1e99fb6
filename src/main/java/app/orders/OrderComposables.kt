package app.orders

import androidx.compose.runtime.Composable
import com.dorravex.library.theme.ListSectionHeaderTheme
import orders2.OrderState

class OrderComposables {
  companion object {

    /**
     * Header slot for order status sections; a null theme falls back to the label's default
     * styling.
     */
    val sectionHeaderContent: @Composable b0.g_2.(
      data: OrderState.Status,
      theme: ListSectionHeaderTheme?
    ) -> Unit = { data, theme ->
      ThemedLabel(
        text = data.statusLabel(),
        label = theme?.label
      )
    }
  }
}
