/*
 * Serializable checkout order payload; every field has a default, so a partial object can still be
 * decoded.
 */
package com.dorravex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutOrderRequest(
    val basket: List<CheckoutRequestBasketItem> = emptyList(),
    val customer: CheckoutRequestCustomer? = null,
    @SerialName("shipping-rate") val shippingRate: ShippingRate? = null,
    val token: String? = null,
    val total: Double? = null,
    val fcmToken: String? = null,
)
