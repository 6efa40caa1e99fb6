/*
 * Serializable body for an auction bid, carrying its payment intent and the checkout basket items.
 */
package com.dorravex.android.network

import com.dorravex.model.CheckoutRequestBasketItem
import kotlinx.serialization.Serializable

@Serializable
data class AuctionBidRequest(
    val productId: String = "",
    val productVariationId: String = "",
    val quantity: Int = 0,
    val bidAmount: Double = 0.0,
    val bidType: String = "",
    val intendedPaymentType: String = "",
    val basket: List<CheckoutRequestBasketItem> = emptyList(),
)
