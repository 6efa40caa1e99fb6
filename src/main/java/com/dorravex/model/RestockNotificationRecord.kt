/*
 * Serializable pair of product and variation identifiers, both defaulting to empty strings.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class RestockNotificationRecord(
    val productId: String = "",
    val variationId: String = "",
)
