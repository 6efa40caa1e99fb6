package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * The priced summary, or, when the backend can't price the basket, the user errors saying why.
 */
@Serializable
data class CheckoutSummaryResponse(
    @JvmField val checkoutSummary: CheckoutSummary? = null,
    val userErrors: List<CheckoutUserError> = emptyList(),
)
