/*
 * Decodes a tab's indicator color, indicator height and label theme; any field left out defaults
 * to null.
 */
package com.dorravex.library.theme.raw

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class TabStyleResponse(
    val indicatorColor: String? = null,
    val indicatorHeight: Int? = null,
    val label: LabelTheme? = null
)
