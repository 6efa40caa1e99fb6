package orders

import com.dorravex.model.Order
import config.AppPreferences
import mo.a0_2
import orders3.OrderRepository
import app.storage.SharedPreferencesAppDataStore

class OrdersRepository(
    retrofit: a0_2,
    val vennSharedPreferences: AppPreferences,
) : OrderRepository {
    /**
     * The retrofit instance builds the API implementation once per repository.
     */
    val ordersApi: OrdersApi = retrofit.b(OrdersApi::class.java)

    override suspend fun fetchOrders(): List<Order> {
        // Assumes the preferences are a SharedPreferencesAppDataStore; any other implementation
        // makes this cast throw.
        return ordersApi.getOrders((vennSharedPreferences as SharedPreferencesAppDataStore).getEmail())
    }
}
