/*
 * Serializable footer theme: background colour, social icon tint, and label themes for the version
 * number and trademark text.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class AccountThemeFooter(
    val backgroundColor: String? = null,
    val socialIconsTint: String? = null,
    val versionNumber: LabelTheme? = null,
    val trademarkText: LabelTheme? = null
)
