/*
 * Picks the brand configured for ordersScreen, looks up its orders theme, provides it through
 * LocalOrdersTheme and renders that brand's OrderBrandContent. An unknown brand name or a missing
 * theme renders nothing.
 */
package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class OrdersScreenContent(
  private val fragment: OrdersFragment
) {
  @Composable
  operator fun invoke() {
      val brandName = fragment.vennConfig.infoConfig.screenBrands["ordersScreen"]
      // A null brandName matches no label.
      val brand = OrdersFragment.OrderBrand.values().find { it.label == brandName }
      if (brand != null) {
        val theme = fragment.vennConfig.theme.ordersThemes[brand.label]
        if (theme != null) {
          CompositionLocalProvider(
            LocalOrdersTheme provides theme
          ) {
            OrderBrandContent(
              orderBrand = brand,
              fragment = fragment
            )()
          }
        }
      }
  }
}
