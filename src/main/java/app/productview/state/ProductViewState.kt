/*
 * Screen state held in uiState: Loading, NotFound when a handle lookup finds no product, or Ready
 * with the product and the current option selection.
 */
package app.productview.state

import app.product.options.ProductState
import app.product.options.ProductVariationOptionState
import app.product.options.ProductVariationState

sealed class ProductViewState {
    object Loading : ProductViewState()
    /**
     * removeOptionValue sets selectedVariation only when exactly one variation matches the
     * selected options.
     */
    data class Ready(
        val product: ProductState,
        val selectedOptions: List<ProductVariationOptionState>,
        val variationsForSelectedOptions: List<ProductVariationState>,
        val selectedVariation: ProductVariationState?,
    ) : ProductViewState()
    object NotFound : ProductViewState()
}
