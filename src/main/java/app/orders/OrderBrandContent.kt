/*
 * Chooses the orders layout for the given brand: for Hypatia it collects the fragment's view model
 * state and renders OrdersContent with the fragment's button linker and an OrderClickHandler.
 */
package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import orders2.ViewState

class OrderBrandContent(
  val orderBrand: OrdersFragment.OrderBrand,
  val fragment: OrdersFragment
) {
  @Composable
  operator fun invoke() {
      when (orderBrand) {
        OrdersFragment.OrderBrand.Hypatia -> {
          // Starts from the view model's current state (Loading before the first load ends).
          val viewState: ViewState = fragment.viewModel.viewState.collectAsState().value
          // collectAsState recomposes this branch on each new state, so OrdersContent always gets
          // the latest one.
          OrdersContent(
            state = viewState,
            buttonLinker = fragment.buttonLinker,
            onViewOrderClicked = OrderClickHandler(fragment)
          )
        }
      }
  }
}
