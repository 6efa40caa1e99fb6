/*
 * Turns a stream of basket item lists into a stream of product and item pairs. Each upstream list
 * triggers one product fetch for all its ids, and one paired list is emitted for it.
 */
package presentation.basket.checkout

import com.dorravex.library.product.Product
import com.dorravex.model.BasketItem
import com.dorravex.presentation.basket.BasketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pairs each basket item with its product; items whose product was not returned are dropped.
internal class BasketProductsFlow(private val upstream: Flow<List<BasketItem>>, private val viewModel: BasketViewModel) : Flow<List<Pair<Product, BasketItem>>>{
    override suspend fun collect(
       collector: FlowCollector<List<Pair<Product, BasketItem>>>
    ) = upstream.collect { items ->
        val ids = items.map { it.productId }
        val products = viewModel.productService.fetchProductsByIds(ids)
        val pairs = items.mapNotNull { item ->
            products.firstOrNull { it.id == item.productId }?.let {
                Pair(it, item)
            }
        }
        collector.emit(pairs)
    }
}
