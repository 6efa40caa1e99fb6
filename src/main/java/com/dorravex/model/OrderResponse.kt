/*
 * Serializable order record with creation time, status, web link, total, products and an
 * isVennOrder flag.
 */
package com.dorravex.model

import com.dorravex.library.product.Product
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode cleanly.
 */
@Serializable
data class OrderResponse(
    val createdAt: String = "",
    val status: String = "",
    val webUrl: String = "",
    val total: String = "",
    val products: List<Product> = emptyList(),
    val isVennOrder: Boolean = false,
)
