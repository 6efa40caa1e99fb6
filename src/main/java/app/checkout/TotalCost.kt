/*
 * Holds a basket subtotal, shipping cost and total as BigDecimal values.
 */
package app.checkout

import java.math.BigDecimal

data class TotalCost(
  val basketSubtotal: BigDecimal,
  val shippingCost: BigDecimal,
  val totalCost: BigDecimal
)
