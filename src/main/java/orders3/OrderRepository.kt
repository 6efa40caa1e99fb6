/*
 * fetchOrders suspends, so only coroutines or suspend functions can call it.
 */
package orders3

import com.dorravex.model.Order

/**
 * The signed-in customer's orders.
 */
interface OrderRepository {
    suspend fun fetchOrders(): List<Order>
}
