package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty ids and zero quantity rather than failing.
 */
@Serializable
data class BasketItem(
    @JvmField val productId: String = "",
    @JvmField val variationId: String = "",
    @JvmField val quantity: Int = 0
)
