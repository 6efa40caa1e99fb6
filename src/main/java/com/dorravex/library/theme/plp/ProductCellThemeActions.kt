/*
 * Optional label styles for the add-to-basket and notify-me actions; a missing key decodes to
 * null.
 */
package com.dorravex.library.theme.plp

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductCellThemeActions(
    val addToBasket: LabelTheme? = null,
    val notifyMe: LabelTheme? = null,
)
