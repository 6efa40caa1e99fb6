/*
 * Serializable key-value pair; both fields default to empty strings, so input that omits them
 * still decodes.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class MetaFieldConfig(
    val key: String = "",
    val value: String = ""
)
