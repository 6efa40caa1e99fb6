/*
 * Either there is no discount, or there is one carrying the original price and percentage as
 * strings.
 */
package app.product.options

sealed class DiscountState {
    object NoDiscount : DiscountState()
    data class Discounted(
        val originalPrice: String,
        val percentage: String
    ) : DiscountState()
}
