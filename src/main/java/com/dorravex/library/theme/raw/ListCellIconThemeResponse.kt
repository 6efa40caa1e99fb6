/*
 * Decodes list-cell icon styling with kotlinx.serialization; each field defaults to null, so
 * missing keys are allowed, and the JSON key borderStyle fills the border property.
 */
package com.dorravex.library.theme.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.Padding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListCellIconThemeResponse(
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    @SerialName("borderStyle")
    val border: BorderStyle? = null,
    val name: String? = null,
    val alignment: LabelAlignment? = null,
    val color: String? = null
)
