/*
 * Re-emits the current Ready state with a new option selection and the variations that match it;
 * other Ready fields are kept by copy.
 */
package app.productview.state

import app.product.options.ProductVariationOptionState
import app.product.options.ProductVariationState
import com.dorravex.presentation.modular.product.ModularProductViewViewModel

suspend fun ModularProductViewViewModel.removeOptionValue(
    variations: List<ProductVariationState>,
    readyState: ProductViewState.Ready,
    selectedOptions: List<ProductVariationOptionState>,
) {
    // singleOrNull gives null for zero or several variations, so two remaining matches, for
    // example, leave selectedVariation null.
    uiState.emit(
        readyState.copy(
            selectedOptions = selectedOptions,
            variationsForSelectedOptions = variations,
            selectedVariation = variations.singleOrNull()
        )
    )
}
