package orders

import com.dorravex.model.Order
import po.f_2
import po.t_2

/**
 * Orders are looked up by the email passed as a query parameter.
 */
interface OrdersApi {
    @f_2("shopify/orders")
    suspend fun getOrders(
        @t_2("email") email: String
    ): List<Order>
}
