/*
 * Sealed basket state: either a carried item quantity or the single empty-basket object.
 */
package app.config

sealed class BasketState {
    data class BasketQuantity(val quantity: Int) : BasketState()
    object EmptyBasket : BasketState()
}
