package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutSummaryResponse(
    @JvmField val checkoutSummary: CheckoutSummary,
)
