package app.productview.state

import app.product.detail.build
import app.product.request.awaitProduct
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.withContext

suspend fun ModularProductViewViewModel.setVisibleProductByHandle(
    handle: String,
    variantId: String?,
) {
    // A null product from the IO load ends here with NotFound; nothing else is emitted.
    val product = withContext(dispatcherProvider.io()) { awaitProduct(productService.loadByHandle(handle)) }
        ?: run { uiState.emit(ProductViewState.NotFound); return }

    val selectedVariation = findVariationConfig(product, variantId)
    // Options are built from the resolved variation, which may be null when variantId matches
    // nothing.
    val configuredProduct = buildSelectedOption(product, selectedVariation?.variantId)

    val detail = detailBuilder.build(
        product,
        bookmarkRepository.isBookmarked(product.id),
        configuredProduct
    )

    emitProductState(detail, selectedVariation?.variantId)
}
