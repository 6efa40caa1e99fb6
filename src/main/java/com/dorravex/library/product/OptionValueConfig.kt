/*
 * Serializable name-value pair whose fields default to empty strings when absent from input.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class OptionValueConfig(
    val name: String = "",
    val value: String = ""
)
