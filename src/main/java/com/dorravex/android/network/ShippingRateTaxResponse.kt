package com.dorravex.android.network

import kotlinx.serialization.Serializable

/**
 * The shipping and tax amount for a country and basket total, as the backend writes it.
 */
@Serializable
data class ShippingRateTaxResponse(
    @JvmField val amount: String,
)
