/*
 * Optional label themes for the filters' apply and reset buttons, null when absent.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class FiltersButtonsTheme(
    val apply: LabelTheme? = null,
    val reset: LabelTheme? = null
)
