/*
 * Holds a navigation bar's serializable styling: elevation, title, background color, border,
 * separator, search bar and options; every property has a default, so partial theme data still
 * decodes.
 */
package com.dorravex.library.theme.navbar

import app.ui.elevation.Elevation
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.library.theme.SearchBarTheme
import kotlinx.serialization.SerialName

/**
 * In serialized data the separator and search bar styles use the keys separator and searchBar.
 */
@kotlinx.serialization.Serializable
data class NavigationBarTheme(
    val elevation: Elevation = Elevation.NONE,
    val title: LabelTheme? = null,
    val backgroundColor: String = "",
    val border: BorderStyle = BorderStyle.DEFAULT,
    @SerialName("separator")
    val separatorTheme: ListSeparatorTheme? = null,
    @SerialName("searchBar")
    val searchBarTheme: SearchBarTheme = SearchBarTheme(),
    val options: NavigationBarOptions = NavigationBarOptions()
)
