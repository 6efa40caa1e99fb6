/*
 * On an order tap, logs a view_order analytics event with its id, then routes to that order.
 */
package app.orders

import androidx.core.os.bundleOf
import orders2.OrderState

class OrderClickHandler(private val fragment: OrdersFragment) : (OrderState) -> Unit {
  override fun invoke(order: OrderState) {
    fragment.analyticsService.firebaseAnalytics.logEvent("view_order", bundleOf("order_id" to order.orderId))
    fragment.router.openOrder(order.orderId)
  }
}
