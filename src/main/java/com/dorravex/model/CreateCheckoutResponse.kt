/*
 * Serializable result with a nullable Checkout and a list of user errors that defaults to empty.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateCheckoutResponse(
    val success: Checkout? = null,
    val userErrors: List<CheckoutUserError> = emptyList()
)
