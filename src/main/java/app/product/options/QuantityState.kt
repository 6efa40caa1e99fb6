/*
 * Basket quantity is either unknown, or known together with the variation it belongs to.
 */
package app.product.options

sealed class QuantityState {
    object Unknown : QuantityState()
    data class Known(
        val quantity: Int,
        val variationId: String,
        val variationName: String,
    ) : QuantityState()
}
