/*
 * Serializable theme settings for a horizontally spaced stack of active filters; omitted fields
 * decode to their defaults.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import kotlinx.serialization.Serializable

@Serializable
data class ActiveFiltersStackTheme(
    val horizontalSpacing: Int = 8,
    val backgroundColor: String? = null,
    val activeFilter: ActiveFilterTheme? = null,
    val borderStyle: BorderStyle? = null,
)
