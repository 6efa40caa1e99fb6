/*
 * Serializable product-cell tag description: colors, border, font, padding, text, image and type.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so input missing keys still decodes with null styles and an empty
 * title and type.
 */
@Serializable
data class ProductCellTagConfig(
    val backgroundColor: ColorConfig? = null,
    val borderColor: ColorConfig? = null,
    val borderWidth: Int? = null,
    val fontColor: ColorConfig? = null,
    val fontSize: Int? = null,
    val fontType: FontType? = null,
    val padding: Int? = null,
    val paddingV2: Padding? = null,
    val title: String = "",
    val tag: String? = null,
    val imageUrl: String? = null,
    val type: String = "",
    val cornerRadius: Int? = null
)
