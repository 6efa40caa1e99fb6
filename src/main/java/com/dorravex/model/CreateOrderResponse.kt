/*
 * Same shape as the checkout response, but its nullable success field carries a ShopifyOrder.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val success: ShopifyOrder? = null,
    val userErrors: List<CheckoutUserError> = emptyList()
)
