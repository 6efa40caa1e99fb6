/*
 * Holds a label's theme as decoded by kotlinx.serialization, keeping text, alignment, colour and
 * icon as raw strings beside nested style objects.
 */
package com.dorravex.library.theme.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TextStyle
import kotlinx.serialization.Serializable

/**
 * No property has a SerialName, so each JSON key must match its Kotlin property name exactly.
 */
@Serializable
data class LabelThemeResponse(
    val text: String? = null,
    val textAlignment: String? = null,
    val textStyle: TextStyle? = null,
    val padding: Padding? = null,
    val borderStyle: BorderStyle? = null,
    val backgroundColor: String? = null,
    val icon: String? = null
)
