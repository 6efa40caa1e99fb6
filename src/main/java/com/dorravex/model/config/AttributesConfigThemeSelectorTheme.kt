/*
 * Serializable selector styling: an optional icon color and title theme, plus a shadow that
 * defaults to Elevation.NONE.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import app.ui.elevation.Elevation
import kotlinx.serialization.Serializable

@Serializable
data class AttributesConfigThemeSelectorTheme(
    val iconColor: String? = null,
    val title: LabelTheme? = null,
    val shadow: Elevation = Elevation.NONE
)
