/*
 * A single suspending lookup: the products a customer ordered before, narrowed by a tag.
 */
package repositories

import com.dorravex.library.product.Product

/**
 * The products the customer (by email) has ordered before, narrowed by a product tag.
 */
interface ProductsRepository {
    suspend fun getProductsFromOrders(email: String, filterTag: String): List<Product>
}
