/*
 * Holds the buyer's names, email, addresses, card description and token for one Google Pay
 * checkout.
 */
package app.checkout

import com.dorravex.model.Address

data class GooglePayFlowData(
  val firstName: String,
  val lastName: String,
  val email: String,
  val billingAddress: Address,
  val shippingAddress: Address,
  val cardDescription: String,
  val googlePayToken: String
)
