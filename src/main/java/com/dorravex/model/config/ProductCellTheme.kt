/*
 * Groups the styling settings for one product cell into a single serializable value, and every
 * property has a default, so input may supply any subset of them.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListSeparatorTheme
import app.ui.elevation.Elevation
import kotlinx.serialization.Serializable

/**
 * Null properties mean that no style was given, while separator and actions fall back to their own
 * default instances and additionalCellTags falls back to an empty list.
 */
@Serializable
data class ProductCellTheme(
    val additionalCellTags: List<ProductCellTagConfigV2> = emptyList(),
    val borderStyle: BorderStyle? = null,
    val elevation: Elevation? = null,
    val image: ImageTheme? = null,
    val title: LabelTheme? = null,
    val subtitle: LabelTheme? = null,
    val originalPrice: LabelTheme? = null,
    val discountPercentage: LabelTheme? = null,
    val currentPrice: ProductListThemeProductCellCurrentPrice? = null,
    val backgroundColor: String? = null,
    val quantityPicker: ProductCellQuantityPickerTheme? = null,
    val separator: ListSeparatorTheme = ListSeparatorTheme(),
    val actions: ProductCellThemeActions = ProductCellThemeActions()
)
