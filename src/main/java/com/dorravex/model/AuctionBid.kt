/*
 * Serializable record of one auction bid.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so decoding accepts missing keys; bidAmount is kept as a string.
 */
@Serializable
data class AuctionBid(
    val id: String? = null,
    val createdAt: String? = null,
    val customerEmail: String? = null,
    val customerId: String? = null,
    val productId: String = "",
    val bidAmount: String = "",
    val bidQuantity: Int? = null,
    val status: String? = null
)
