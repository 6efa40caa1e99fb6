/*
 * Implements OrderRepository by creating OrdersApi from the given Retrofit and fetching orders for
 * the stored email.
 */
package orders

import com.dorravex.model.Order
import app.config.VennSharedPreferences
import retrofit2.Retrofit
import orders3.OrderRepository
import app.storage.SharedPreferencesAppDataStore

class OrdersRepository(
    retrofit: Retrofit,
    val vennSharedPreferences: VennSharedPreferences,
) : OrderRepository {
    val ordersApi: OrdersApi = retrofit.create(OrdersApi::class.java)

    override suspend fun fetchOrders(): List<Order> {
        // If the preferences object is not a SharedPreferencesAppDataStore, this cast throws
        // ClassCastException. Errors from the suspending Retrofit call propagate to the caller.
        return ordersApi.getOrders((vennSharedPreferences as SharedPreferencesAppDataStore).email)
    }
}
