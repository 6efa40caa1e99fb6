/*
 * List styling where every field may be left out when decoding: an absent header, cell or
 * separator stays null, and columnCount defaults to one.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

@Serializable
data class ListTheme(
    val sectionHeader: ListSectionHeaderTheme? = null,
    val cell: ListCellTheme? = null,
    val cellSpacing: Int = 0,
    val columnCount: Int = 1,
    val padding: Padding = Padding.DEFAULT,
    val borderStyle: BorderStyle = BorderStyle.DEFAULT,
    val backgroundColor: String = "",
    val separator: ListSeparatorTheme? = null
)
