/*
 * Serializable order record holding status, total, links, product lists and a shipping address.
 */
package com.dorravex.model

import com.dorravex.library.product.Product
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that lacks a key gives an empty string, an empty
 * list or Address().
 */
@Serializable
data class Order(
    val createdAt: String = "",
    val status: String = "",
    val webUrl: String = "",
    val total: String = "",
    val products: List<Product> = listOf(),
    val purchasedProducts: List<Product> = listOf(),
    val shippingAddress: Address = Address(),
    val orderNumber: String = ""
)
