/*
 * Bundles a checkout summary, both addresses and the buyer's name and email.
 */
package app.checkout

import com.dorravex.model.Address
import com.dorravex.model.CheckoutSummary

data class CheckoutData(
  val checkoutSummary: CheckoutSummary,
  val shippingAddress: Address,
  val billingAddress: Address,
  val firstName: String,
  val lastName: String,
  val email: String
)
