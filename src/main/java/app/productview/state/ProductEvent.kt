/*
 * One-off events the product view emits through mutableEvents, kept apart from the persistent
 * uiState.
 */
package app.productview.state

import basket.BasketRepository

sealed class ProductEvent {
    object Reset : ProductEvent()
    data class BasketUpdated(val result: BasketRepository.AddToBasketResult) : ProductEvent()
    data class ProductUpdated(val quantity: Int) : ProductEvent()
}
