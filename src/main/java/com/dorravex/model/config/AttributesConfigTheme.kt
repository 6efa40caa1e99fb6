/*
 * Serializable styling for attributes, all optional: background color, padding, border and a
 * nested selector theme, with omitted fields left null.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

@Serializable
data class AttributesConfigTheme(
    val backgroundColor: String? = null,
    val padding: Padding? = null,
    val selector: AttributesConfigThemeSelectorTheme? = null,
    val border: BorderStyle? = null,
)
