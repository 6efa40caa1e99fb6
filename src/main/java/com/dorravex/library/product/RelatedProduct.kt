/*
 * Serializable product id and image; absent fields decode to empty strings.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class RelatedProduct(
    val productId: String = "",
    val image: String = ""
)
