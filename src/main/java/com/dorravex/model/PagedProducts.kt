/*
 * Serializable page of products plus a cursor string for paging.
 */
package com.dorravex.model

import com.dorravex.library.product.Product
import kotlinx.serialization.Serializable

/**
 * nextCursor decodes to null when its key is absent.
 */
@Serializable
data class PagedProducts(
    val products: List<Product> = emptyList(),
    val nextCursor: String? = null,
)
