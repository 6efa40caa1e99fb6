/*
 * Models the price a product shows: none, the highest auction bid, or the lowest variation price
 * together with its discount state.
 */
package app.product.options

sealed class PriceState {
    object NoPriceState : PriceState()
    data class Auction(val highestBid: String) : PriceState()
    data class OriginalPrice(
        val lowestPricedVariationPrice: String,
        val discountState: DiscountState
    ) : PriceState()

    /**
     * True only for an original price whose discount state is Discounted, so auctions never count.
     */
    val isDiscounted: Boolean
        get() = this is OriginalPrice && discountState is DiscountState.Discounted

    /**
     * Picks the string to show, and NoPriceState yields empty text.
     */
    val displayText: String
        get() = when (this) {
            is Auction -> highestBid
            is NoPriceState -> ""
            is OriginalPrice -> lowestPricedVariationPrice
        }
}
