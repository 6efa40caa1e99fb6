/*
 * Holds serializable list cell styling; every property has a default, so kotlinx decoding accepts
 * input that omits any of them.
 */
package com.dorravex.library.theme

import app.ui.elevation.Elevation
import kotlinx.serialization.Serializable

/**
 * Selected and unselected nest this same type, giving per-state variants; both default to null.
 */
@Serializable
data class ListCellTheme(
    val selected: ListCellTheme? = null,
    val unselected: ListCellTheme? = null,
    val expandableList: ListTheme? = null,
    val label: LabelTheme? = null,
    val subLabel: LabelTheme? = null,
    val caption: LabelTheme? = null,
    val elevation: Elevation = Elevation.NONE,
    val borderStyle: BorderStyle = BorderStyle.DEFAULT,
    val backgroundColor: String = "#00FFFFFF",
    val icon: ListCellIconTheme? = null,
    val image: ListCellThemeImage? = null,
    val padding: Padding = Padding(),
    val actions: List<LabelTheme> = emptyList(),
)
