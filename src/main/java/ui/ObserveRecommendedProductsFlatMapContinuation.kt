/*
 * Forwards every pair from the view model's prepareProductsFlow for the given category into the
 * extended collector, and suspends until that flow completes.
 */
package ui

import com.dorravex.library.product.Product
import com.dorravex.model.Category
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Pair<List<Product>, List<Product>>>.emitCategoryProducts(
    category: Category,
    viewModel: ProductsFromOrdersViewModel
) {
    emitAll(viewModel.prepareProductsFlow(category))
}
