/*
 * Reports a bookmark change only by emitting Reset; uiState is left as it is.
 */
package app.productview.state

import com.dorravex.presentation.modular.product.ModularProductViewViewModel

suspend fun ModularProductViewViewModel.updateProductInBookmarks() {
    mutableEvents.emit(ProductEvent.Reset)
}
