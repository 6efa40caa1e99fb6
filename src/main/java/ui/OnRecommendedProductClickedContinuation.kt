/*
 * Emits a ToProduct navigation event with the recommended product's id, so that collectors open
 * that product.
 */
package ui

import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import app.product.options.ProductState

internal suspend fun openRecommendedProduct(product: ProductState, viewModel: ProductsFromOrdersViewModel) {
    viewModel.navigationEvents.emit(NavigationEvent.ToProduct(product.id))
}
