/*
 * Renders one order's screen. It resolves the brand configured for orderScreen, looks up that
 * brand's order theme and finds the fragment's orderId among the loaded orders. It then draws the
 * brand's content with the theme provided through LocalOrderTheme. If any step finds nothing,
 * nothing is rendered.
 */
package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import orders2.ViewState

class OrderScreenContent(
  private val fragment: OrdersFragment2
) {
  @Composable
  operator fun invoke() {
      val brandName = fragment.vennConfig.infoConfig.screenBrands["orderScreen"]
      val brand = OrdersFragment2.OrderBrand.values().find { it.label == brandName }
      if (brand != null) {
        val brandTheme = fragment.vennConfig.theme.orderThemes[brand.label]
        if (brandTheme != null) {
          // Starts from the view model's current state.
          val ordersState = fragment.ordersViewModel.viewState.collectAsState().value
          // Any state other than Ready gives null here, so the screen stays empty until orders
          // arrive.
          val ready = ordersState as? ViewState.Ready
          val order = ready?.orders?.find { order ->
            order.orderId == fragment.orderId
          }

          if (order != null) {
            CompositionLocalProvider(
              LocalOrderTheme provides brandTheme
            ) {
              OrderTypeContentLambda(brand, order, fragment)()
            }
          }
        }
      }
  }
}
