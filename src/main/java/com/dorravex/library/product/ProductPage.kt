/*
 * Holds one page of products plus a cursor string, defaulting to empty.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductPage(
    val products: List<Product> = emptyList(),
    val nextCursor: String? = null,
)
