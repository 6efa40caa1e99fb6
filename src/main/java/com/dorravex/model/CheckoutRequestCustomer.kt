package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * The customer part of a checkout or order request; the phone is sent only when the form asks
 * for it.
 */
@Serializable
data class CheckoutRequestCustomer(
    val shippingAddress: CheckoutRequestAddress,
    val billingAddress: CheckoutRequestAddress,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String? = null,
)
