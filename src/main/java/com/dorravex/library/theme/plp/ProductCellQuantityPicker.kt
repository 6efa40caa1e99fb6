/*
 * Describes a quantity picker's look: padding, optional border and background, and separate label
 * themes for plus, minus and quantity.
 */
package com.dorravex.library.theme.plp

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized input decode to their defaults, so padding becomes Padding() and
 * the rest null.
 */
@Serializable
data class ProductCellQuantityPicker(
    val padding: Padding = Padding(),
    val borderStyle: BorderStyle? = null,
    val backgroundColor: String? = null,
    val plus: LabelTheme? = null,
    val minus: LabelTheme? = null,
    val quantity: LabelTheme? = null,
)
