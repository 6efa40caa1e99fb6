/*
 * Serializable pair of optional label themes for a current price, one discounted and one not, each
 * null when absent.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeProductCellCurrentPrice(
    val discounted: LabelTheme? = null,
    val notDiscounted: LabelTheme? = null
)
