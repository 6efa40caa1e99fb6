package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import orders2.ViewState

class OrderScreenContent(
  private val fragment: OrdersFragment2
): @Composable (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // Runs the body unless Compose reports the inputs unchanged and the composer is allowed to
    // skip; otherwise the whole group is skipped.
    if ((changed and 0x0000000b xor 0x00000002 != 0 || !composer.skipping)) {
      val brandName = fragment.vennConfig.infoConfig.screenBrands["orderScreen"]
      // An unset or unknown brand leaves the screen empty rather than failing.
      val brand = OrdersFragment2.OrderBrand.values().find { it.label == brandName }
      if (brand == null) {
        // Every branch opens exactly one replaceable group so the single end call below stays
        // balanced whichever path runs.
        composer.startReplaceableGroup(1047690410)
      } else {
        composer.startReplaceableGroup(-1905866185)
        val brandTheme = fragment.vennConfig.theme.orderThemes[brand.label]
        if (brandTheme == null) {
          composer.startReplaceableGroup(415719776)
        } else {
          composer.startReplaceableGroup(1814525633)
          // Starts as null until the view model emits, so the first frames render nothing.
          val ordersState = fragment.ordersViewModel.viewState.collectAsState(
            null,
            composer,
            1
          ).value
          // Any state other than Ready, including loading and errors, yields no order and an empty
          // screen.
          val ready = ordersState as? ViewState.Ready
          val order = ready?.orders?.find { order ->
            order.orderId == fragment.orderId
          }

          if (order == null) {
            composer.startReplaceableGroup(-1273670116)
          } else {
            composer.startReplaceableGroup(1898576517)
            // The brand theme is provided only around the partner content, so other screens keep
            // the default order theme.
            CompositionLocalProvider(
              LocalOrderTheme provides brandTheme
            ) {
              PartnerContent(brand, order, fragment)(composer, 0)
            }
          }
          composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
      }
      composer.endReplaceableGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
