package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * One basket line of a checkout, order or bid request, priced per unit.
 */
@Serializable
data class CheckoutRequestBasketItem(
    val quantity: Int,
    val variationId: String,
    val price: Double,
    val variationTitle: String,
    val productId: String,
)
