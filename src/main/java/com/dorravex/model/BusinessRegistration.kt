/*
 * Holds the details a business registers, as a serializable value with optional branch
 * coordinates.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so data missing a key still decodes, with absent coordinates left
 * null.
 */
@Serializable
data class BusinessRegistration(
    val businessName: String = "",
    val businessPhoneNumber: String = "",
    val branchLocationLatitude: Double? = null,
    val branchLocationLongitude: Double? = null,
    val businessType: String = "",
    val tradeLicense: String = "",
    val vatNumber: String = ""
)
