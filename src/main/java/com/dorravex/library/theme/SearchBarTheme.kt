/*
 * Serializable search bar look: the label and separator themes are optional, and the border falls
 * back to BorderStyle.DEFAULT.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

@Serializable
data class SearchBarTheme(
    val enabled: LabelTheme? = null,
    val border: BorderStyle = BorderStyle.DEFAULT,
    val separator: ListSeparatorTheme? = null
)
