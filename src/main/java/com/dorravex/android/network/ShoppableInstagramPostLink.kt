package com.dorravex.android.network

import kotlinx.serialization.Serializable

/**
 * Link for a shoppable post.
 */

@Serializable
data class ShoppableInstagramPostLink(
    val productId: String? = null,
    val productHandle: String? = null,
    val productImageUrl: String? = null,
    val productPrice: String? = "",
    val productName: String? = "",
    val preCalculatedPercentage: Boolean = false,
    val x: Double = 0.0,
    val y: Double = 0.0,
)
