/*
 * Serializable pair of an order id and its status string.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Defaults let either key be absent when decoding.
 */
@Serializable
data class OrderStatus(
    val orderId: String = "",
    val status: String = "",
)
