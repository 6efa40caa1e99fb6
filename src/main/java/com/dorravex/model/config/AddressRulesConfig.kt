/*
 * Serializable address rules naming required and hidden fields; all three properties default to
 * empty.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class AddressRulesConfig(
    val requiredFields: List<String> = emptyList(),
    val countryCode: String = "",
    val hiddenFields: List<String> = emptyList(),
)
