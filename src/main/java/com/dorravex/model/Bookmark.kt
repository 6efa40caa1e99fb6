/*
 * Serializable product bookmark, with an optional variationId that defaults to null.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class Bookmark(
    val productId: String = "",
    val variationId: String? = null
)
