/*
 * Decodes an optional section-header label theme; an absent key leaves it null.
 */
package com.dorravex.library.theme.raw

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ListSectionHeaderThemeResponse(val label: LabelTheme? = null)
