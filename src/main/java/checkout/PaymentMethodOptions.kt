/*
 * Holds two flags: whether Google Pay is enabled and whether web checkout is used.
 */
package checkout

data class PaymentMethodOptions(
    val isGooglePayEnabled: Boolean,
    val shouldUseWebCheckout: Boolean
)
