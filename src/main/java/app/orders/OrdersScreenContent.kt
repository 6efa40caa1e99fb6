package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider

class OrdersScreenContent(
  private val fragment: OrdersFragment
): @Composable (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0x0000000b xor 0x00000002 != 0 || !composer.skipping)) {
      // Uses the "ordersScreen" key; the single-order screen reads "orderScreen", so the two are
      // configured separately.
      val brandName = fragment.vennConfig.infoConfig.screenBrands["ordersScreen"]
      val brand = OrdersFragment.OrderBrand.values().find { it.label == brandName }
      if (brand == null) {
        composer.startReplaceableGroup(-868111654)
      } else {
        composer.startReplaceableGroup(803280391)
        val theme = fragment.vennConfig.theme.ordersThemes[brand.label]
        // Without a theme for the brand nothing is drawn.
        if (theme == null) {
          composer.startReplaceableGroup(1784911663)
        } else {
          composer.startReplaceableGroup(-1604990190)
          // Provides the list theme to everything composed inside the brand content.
          CompositionLocalProvider(
            OrdersThemeLocal.LocalOrdersTheme provides theme
          ) {
            OrderBrandContent(
              orderBrand = brand,
              fragment = fragment
            )(composer, 0)
          }
        }
        composer.endReplaceableGroup()
      }
      composer.endReplaceableGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
