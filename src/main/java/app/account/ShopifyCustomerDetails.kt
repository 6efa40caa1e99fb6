/*
 * Immutable customer name and email; @JvmField exposes each as a public Java field.
 */
package app.account

data class ShopifyCustomerDetails(@JvmField val firstName: String, @JvmField val lastName: String, @JvmField val email: String)
