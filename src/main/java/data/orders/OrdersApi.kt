/*
 * Retrofit endpoint that fetches products from a customer's orders, filtered by email and tag.
 */
package data.orders

import com.dorravex.library.product.Product
import retrofit2.http.GET
import retrofit2.http.Query

interface OrdersApi {
    @GET("/shopify/products-from-orders")
    suspend fun getProductsFromOrders(@Query("email") email: String, @Query("filterTag") filterTag: String): List<Product>
}
