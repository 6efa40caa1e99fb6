/*
 * Re-adds the Ready state's product to the basket. It zeroes a matching existing item, refetches
 * the product and adds it with a chosen quantity, then emits BasketUpdated. If the refetch yields
 * null, nothing is added or emitted, even when the old item was already zeroed.
 */
package app.productview.state

import basket3.BasketManager
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

suspend fun ModularProductViewViewModel.updateProductInBasket(
    variantId: String?,
    quantity: Int?
) {
    // The cast throws unless uiState holds Ready, so a product must have loaded before this is
    // called.
    val uiState = uiState.value as ProductViewState.Ready
    // 1. Clear the quantity of the existing item
    val basketManager = basketRepository as BasketManager
    val allItemsInBasket = basketManager.getBasket().filter { it.productId == uiState.product.id }
    // Prefers the basket item whose variation matches variantId, otherwise the first basket item
    // for this product.
    val selectedItemInBasket = variantId?.let { id -> allItemsInBasket.firstOrNull { it.variationId == id } }
        ?: allItemsInBasket.firstOrNull()

    selectedItemInBasket?.let {
        // The existing item is zeroed only when variantId is given; with a null variantId it stays
        // in the basket.
        if (variantId != null) {
            basketManager.updateItem(
                productId = uiState.product.id,
                variationId = it.variationId,
                quantity = 0
            )
        }
    }

    // 2. Fetch the product
    val freshProduct = withContext(dispatcherProvider.dispatcher) {
        productService.fetchProduct(uiState.product.id).awaitFirstOrNull()
    }

    // 3. Add product to basket
    freshProduct?.let {
        // With a variantId and a matched item, the old item's quantity carries over; otherwise
        // quantity is used, defaulting to 1 when null.
        val newItemQuantity = when {
            variantId == null || selectedItemInBasket == null -> quantity ?: 1
            else -> selectedItemInBasket.quantity
        }

        // The variation added comes from the Ready state's selectedVariation, not from variantId,
        // and falls back to an empty id when none is selected.
        val result =  basketManager.addItem(it, uiState.selectedVariation?.id ?: "", newItemQuantity)
        mutableEvents.emit(
            ProductEvent.BasketUpdated(result)
        )
    }
}
