/*
 * Holds a bid amount, as an exact BigDecimal, together with a quantity.
 */
package app.modular.product

import java.math.BigDecimal

data class VariationBid(
    val bidAmount: BigDecimal,
    val quantity: Int,
) {
}
