/*
 * Serializable option holding a name, a list of values and a list of hex codes, each defaulting to
 * empty when absent.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class OptionConfig (
    val name: String = "",
    val values: List<String> = emptyList(),
    val hexCodes: List<String> = emptyList()
)
