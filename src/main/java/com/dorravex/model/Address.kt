/*
 * Serializable address model: its text fields default to empty strings and its id to null when
 * absent. transientCountryName is never encoded or decoded, so it is always empty after decoding.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Address(
    val addressLine1: String? = "",
    val addressLine2: String? = "",
    val city: String? = "",
    val province: String? = "",
    val zip: String? = "",
    val countryCode: String? = "",
    val phoneNumber: String? = "",
    val id: String? = null,
    @Transient
    val transientCountryName: String = ""
)
