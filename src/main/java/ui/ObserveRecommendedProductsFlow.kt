/*
 * Turns each pair of recommended and ordered products from upstream into one Ready state. Ordered
 * products become cells with their purchased quantities, and recommendations become cells once
 * anything already ordered is removed. Cell mapping and bookmark flags come from the view model's
 * binding.
 */
package ui

import com.dorravex.library.product.Product
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ObserveRecommendedProductsFlow(
    private val upstream: Flow<Pair<List<Product>, List<Product>>>,
    private val viewModel: ProductsFromOrdersViewModel
) : Flow<ProductsFromOrdersState> {

    public override suspend fun collect(collector: FlowCollector<ProductsFromOrdersState>) {
        upstream.collect { value ->
            val binding = viewModel.binding
            val productsFromOrders = value.second
            val recommendedProducts = value.first
            // The purchased quantity is the sum over all variations, so quantities 2 and 3 give 5,
            // and no variations give 0.
            val items = productsFromOrders.map { product ->
                ProductsFromOrdersItem(
                    binding.mapper.createCell(product, binding.bookmarks.isBookmarked(product.id)),
                    product.variations.sumOf { it.quantity }
                )
            }
            // Products that were already ordered are left out of the recommendations
            val recommended = recommendedProducts
                .filter { recommendedProduct -> productsFromOrders.none { it.id == recommendedProduct.id } }
                .map { binding.mapper.createCell(it, binding.bookmarks.isBookmarked(it.id)) }
            collector.emit(ProductsFromOrdersState.Ready(items, recommended))
        }
    }

}
