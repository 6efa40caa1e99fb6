/*
 * Serializable scroller style with an optional orientation, hidden flag and header, character and
 * selected-character label themes; only charactersSpacing is non-null, and it defaults to 0 when
 * absent.
 */
package com.dorravex.model.config.theme.brands

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ScrollerTheme (
    val orientation: String? = null,
    val header: LabelTheme? = null,
    val charactersStyle: LabelTheme? = null,
    val isHidden: Boolean? = null,
    val selectedCharacterStyle: LabelTheme? = null,
    val charactersSpacing: Int = 0
)
