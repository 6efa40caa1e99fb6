/*
 * Serializable order reference whose id defaults to null and web URL to empty.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class ShopifyOrder(
    val id: String? = null,
    val webUrl: String = ""
)
