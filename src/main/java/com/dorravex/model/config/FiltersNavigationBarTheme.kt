/*
 * Optional styling for the filters navigation bar: title and cancel-button labels plus a
 * background color string.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class FiltersNavigationBarTheme(
    val title: LabelTheme? = null,
    val cancelButton: LabelTheme? = null,
    val backgroundColor: String? = null,
)
