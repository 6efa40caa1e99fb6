/*
 * Bundles a brand, an order and the hosting fragment into a callable composable; invoking it picks
 * the screen by brand and hands OrderScreen the fragment's injected helpers.
 */
package app.orders

import androidx.compose.runtime.Composable
import orders2.OrderState

class OrderTypeContentLambda(
    val brand: OrdersFragment2.OrderBrand,
    val order: OrderState,
    val fragment: OrdersFragment2,
) {
    @Composable
    operator fun invoke() {
        when (brand) {
            OrdersFragment2.OrderBrand.Hypatia -> {
                OrderScreen(
                    order,
                    fragment.buttonLinker,
                    fragment.productCardProvider,
                    fragment.emptyInteractionListener,
                )
            }
        }
    }
}
