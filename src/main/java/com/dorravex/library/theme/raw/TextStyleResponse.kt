/*
 * Decodes text font, size, color, capitalisation and decoration settings; any field left out
 * defaults to null.
 */
package com.dorravex.library.theme.raw

import kotlinx.serialization.Serializable

@Serializable
data class TextStyleResponse(
    val fontStyle: String? = null,
    val fontSize: Int? = null,
    val textColor: String? = null,
    val capitalise: Boolean? = null,
    val textDecoration: String? = null
)
