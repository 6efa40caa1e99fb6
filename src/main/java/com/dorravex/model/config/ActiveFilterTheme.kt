/*
 * Serializable styling for an active filter: border style, background colour and label theme, each
 * null when missing from the decoded input.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ActiveFilterTheme(
    val borderStyle: BorderStyle? = null,
    val backgroundColor: String? = null,
    val label: LabelTheme? = null
)
