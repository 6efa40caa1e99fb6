package com.dorravex.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialization skips transientCountryName, so it needs its default. Absent fields decode as empty
 * strings, and id as null.
 */
@Serializable
data class Address(
    @JvmField val addressLine1: String? = "",
    @JvmField val addressLine2: String? = "",
    @JvmField val city: String? = "",
    @JvmField val province: String? = "",
    @JvmField val zip: String? = "",
    @JvmField val countryCode: String? = "",
    val phoneNumber: String? = "",
    val id: String? = null,
    @Transient
    val transientCountryName: String = ""
)
