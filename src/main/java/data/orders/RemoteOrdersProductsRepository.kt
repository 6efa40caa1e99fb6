/*
 * Implements the products repository by calling the orders endpoint on the scope provider's
 * dispatcher and returning its product list as received.
 */
package data.orders

import app.config.CoroutineScopeProvider
import com.dorravex.library.product.Product
import kotlinx.coroutines.withContext
import repositories.ProductsRepository

class RemoteOrdersProductsRepository(private val endpoint: OrdersApi, private val dispatcherProvider: CoroutineScopeProvider) : ProductsRepository {

    override suspend fun getProductsFromOrders(email: String, filterTag: String): List<Product> = withContext(dispatcherProvider.dispatcher) {
        endpoint.getProductsFromOrders(email, filterTag)
    }
}
