/*
 * Serializable postal address whose fields all have defaults; only province may be null.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutRequestAddress(
    val addressLine1: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val province: String? = null,
    val zip: String = "",
    val country: String = "",
)
