/*
 * The UI states are Loading, or Ready, which holds the ordered-product items and the recommended
 * product states for display.
 */
package ui

import app.product.options.ProductState

sealed class ProductsFromOrdersState {
    object Loading : ProductsFromOrdersState()
    data class Ready(
        val productsFromOrders: List<ProductsFromOrdersItem>,
        val recommendedProducts: List<ProductState>
    ) : ProductsFromOrdersState()
}
