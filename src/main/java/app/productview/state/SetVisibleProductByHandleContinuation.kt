/*
 * Loads a product by handle and publishes it as screen state. The fetch runs on the injected
 * dispatcher, then the requested variation is resolved and used to build the option configuration.
 * A detail cell is built with the product's bookmark status and emitted through emitProductState.
 */
package app.productview.state

import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.presentation.modular.product.ModularProductViewViewModel.Companion.buildSelectedOption
import com.dorravex.presentation.modular.product.ModularProductViewViewModel.Companion.emitProductState
import com.dorravex.presentation.modular.product.ModularProductViewViewModel.Companion.resolveProductVariation
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

suspend fun ModularProductViewViewModel.setVisibleProductByHandle(
    handle: String,
    variantId: String?,
) {
    // awaitFirstOrNull turns an empty stream into null, which emits NotFound and returns before
    // any later step.
    val product = withContext(dispatcherProvider.dispatcher) { productService.fetchProductByHandle(handle).awaitFirstOrNull() }
        ?: run { uiState.emit(ProductViewState.NotFound); return }

    val selectedVariation = resolveProductVariation(product, variantId)
    // When no variation resolves, a null variation id is passed on here and to emitProductState.
    val configuredProduct = buildSelectedOption(product, selectedVariation?.variationId)

    val detail = detailBuilder.createCell(
        product,
        bookmarkRepository.isBookmarked(product.id),
        configuredProduct
    )

    emitProductState(detail, selectedVariation?.variationId)
}
