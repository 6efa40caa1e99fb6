/*
 * Immutable, serializable styling for a product cell's quantity picker: padding, border,
 * background colour, and label themes for the plus, minus and quantity parts.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with any key omitted: padding then falls
 * back to Padding.DEFAULT and the rest to null.
 */
@Serializable
/**
 *  Theme for the quantity picker of a ProductCell
 */
data class ProductCellQuantityPickerTheme(
    val padding: Padding = Padding.DEFAULT,
    val borderStyle: BorderStyle? = null,
    val backgroundColor: String? = null,
    val plus: LabelTheme? = null,
    val minus: LabelTheme? = null,
    val quantity: LabelTheme? = null
)
