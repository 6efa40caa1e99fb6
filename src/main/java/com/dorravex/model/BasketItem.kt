/*
 * Serializable basket line; absent keys decode to empty IDs and zero quantity.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class BasketItem(
    val productId: String = "",
    val variationId: String = "",
    val quantity: Int = 0
)
