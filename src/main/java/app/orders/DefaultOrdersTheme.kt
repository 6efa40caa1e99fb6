/*
 * Supplies a new default OrdersTheme each time this function object is invoked.
 */
package app.orders

import com.dorravex.library.theme.orders.OrdersTheme

object DefaultOrdersTheme : () -> OrdersTheme {

    override fun invoke(): OrdersTheme = OrdersTheme()

}
