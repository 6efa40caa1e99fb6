/*
 * Styles the basket upsell section, whose title label defaults to null when absent.
 */
package com.dorravex.library.theme.basket

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class BasketUpsellTheme(
    val title: LabelTheme? = null
)
