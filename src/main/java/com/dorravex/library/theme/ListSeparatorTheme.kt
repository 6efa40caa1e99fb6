/*
 * Separator style whose fields all have defaults, so absent keys decode to an empty color, default
 * padding and zero width.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

@Serializable
data class ListSeparatorTheme(
    val color: String = "",
    val padding: Padding = Padding.DEFAULT,
    val width: Int = 0
)
