package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Asks the backend to price a basket for a shipping address.
 */
@Serializable
data class CheckoutSummaryRequest(
    val basket: List<CheckoutRequestBasketItem>,
    val shippingAddress: CheckoutRequestAddress?,
)
