/*
 * Turns product-card callbacks into view model calls for the two lists on the ready screen. Each
 * handler launches in viewModelScope, so the work is not tied to the composable that fired it. The
 * instance keeps the Ready state it was built with, and order-item lookups use that snapshot.
 */
package products.orders.ui

import androidx.lifecycle.viewModelScope
import app.productcell.ProductInteractionListener
import app.product.options.ProductState
import ui.NavigationEvent
import ui.ProductsFromOrdersState
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import kotlinx.coroutines.launch

class ProductsFromOrdersListeners(
    private val viewModel: ProductsFromOrdersViewModel,
    private val state: ProductsFromOrdersState.Ready,
) {
    val productsListener: ProductInteractionListener = object : ProductInteractionListener {
        override fun onProductClicked(productState: ProductState, position: Int) {
            // Matches the clicked card back to its order entry by equality of ProductState. If
            // nothing matches, for example because the lists changed after this snapshot, the
            // click is silently dropped.
            val item = state.productsFromOrders.firstOrNull { it.product == productState }
            if (item != null) {
                viewModel.viewModelScope.launch {
                    viewModel.onProductFromOrderClicked(item)
                }
            }
        }

        override fun onAddToWishlist(productState: ProductState) {
        }

        override fun onProductLongPressed(productState: ProductState) {
            // Long press opens the product itself, not its store page.
            viewModel.viewModelScope.launch {
                // The fragment's collector turns this into router.openProduct with the id.
                viewModel.navigationEvents.emit(NavigationEvent.ToProduct(productState.id))
            }
        }

        override fun onQuantityIncremented(productState: ProductState) {
        }

        override fun onQuantityDecremented(productState: ProductState) {
        }
    }

    /**
     * Recommended cards pass their ProductState straight through, because that section shows the
     * raw list with no order entry to look up.
     */
    val recommendedListener: ProductInteractionListener = object : ProductInteractionListener {
        override fun onProductClicked(productState: ProductState, position: Int) {
            viewModel.viewModelScope.launch {
                viewModel.onRecommendedProductClicked(productState)
            }
        }

        override fun onAddToWishlist(productState: ProductState) {
        }

        override fun onProductLongPressed(productState: ProductState) {
            // Long press works the same as in the order list and emits ToProduct with the product
            // id.
            viewModel.viewModelScope.launch {
                viewModel.navigationEvents.emit(NavigationEvent.ToProduct(productState.id))
            }
        }

        override fun onQuantityIncremented(productState: ProductState) {
        }

        override fun onQuantityDecremented(productState: ProductState) {
        }
    }
}
