package app.account

/**
 * Holds a customer's name and email. All three fields are non-null.
 */
data class ShopifyCustomerDetails(val firstName: String, val lastName: String, val emailAddress: String)
