/*
 * Describes how a product list cell is styled, as a serializable data class whose properties all
 * have defaults, so kotlinx.serialization treats every key as optional when decoding.
 */
package com.dorravex.library.theme.plp

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListSeparatorTheme
import app.ui.elevation.Elevation
import kotlinx.serialization.Serializable

/**
 * Most fields default to null, leaving them unset; separator and actions default to new instances,
 * so they are never null even when missing from the input.
 */
@Serializable
data class ProductCellTheme(
    val heightMultiplier: Float? = null,
    val detailsViewHeight: Float? = null,
    val borderStyle: BorderStyle? = null,
    val elevation: Elevation? = null,
    val image: ImageTheme? = null,
    val title: LabelTheme? = null,
    val subtitle: LabelTheme? = null,
    val originalPrice: LabelTheme? = null,
    val discountPercentage: LabelTheme? = null,
    val currentPrice: ProductCellCurrentPrice? = null,
    val backgroundColor: String? = null,
    val quantityPicker: ProductCellQuantityPicker? = null,
    val separator: ListSeparatorTheme = ListSeparatorTheme(),
    val actions: ProductCellThemeActions = ProductCellThemeActions(),
)
