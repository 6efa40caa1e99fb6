/*
 * Optional, serializable sizing for a list cell image; both values default to null.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

@Serializable
data class ListCellThemeImage(
    val width: Int? = null,
    val heightMultiplier: Float? = null,
)
