/*
 * Holds optional label themes for a product cell's current price, one for discounted and one for
 * non-discounted prices.
 */
package com.dorravex.library.theme.plp

import base.ThemeBase
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductCellCurrentPrice(
    val discounted: LabelTheme? = null,
    val notDiscounted: LabelTheme? = null,
) : ThemeBase(5)
