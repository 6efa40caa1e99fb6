/*
 * Serializable checkout error: a type string plus product and variation IDs that default to null
 * when absent.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutUserError(
    val userErrorType: String,
    val invalidBasketItemProductId: String? = null,
    val invalidBasketItemVariationId: String? = null
)
