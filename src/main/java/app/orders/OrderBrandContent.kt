package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import orders2.ViewState

class OrderBrandContent(
  val orderBrand: OrdersFragment.OrderBrand,
  val fragment: OrdersFragment
): @Composable (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0x0000000b xor 0x00000002 != 0 || !composer.skipping)) {
      when (orderBrand) {
        OrdersFragment.OrderBrand.Hypatia -> {
          composer.startReplaceableGroup(-1866680154)
          // Collects as null until the first emission.
          val viewState = fragment.viewModel.viewState.collectAsState(
            null,
            composer,
            1
          ).value
          OrdersContent(
            viewState = viewState as ViewState,
            buttonLinker = fragment.buttonLinker,
            handleClick = OrderClickHandler(fragment)
          )
          composer.endReplaceableGroup()
        }
        else -> {
          // Empty group keeps group structure stable for brands without content.
          composer.startReplaceableGroup(-1866679348)
          composer.endReplaceableGroup()
        }
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
