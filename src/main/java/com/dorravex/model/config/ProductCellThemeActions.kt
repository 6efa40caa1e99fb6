/*
 * Serializable optional label themes for a product cell's add-to-basket and notify-me actions;
 * absent keys decode as null.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductCellThemeActions(
    val addToBasket: LabelTheme? = null,
    val notifyMe: LabelTheme? = null,
)
