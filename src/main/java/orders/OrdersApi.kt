/*
 * Retrofit GET on shopify/orders, passing email as a query parameter and returning a list of
 * Order.
 */
package orders

import com.dorravex.model.Order
import retrofit2.http.GET
import retrofit2.http.Query

interface OrdersApi {
    @GET("shopify/orders")
    suspend fun getOrders(
        @Query("email") email: String
    ): List<Order>
}
