/*
 * Serializable product-cell tag holding text, type, a label theme and icon settings.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Icon settings use the serialized key image.
 */
@Serializable
data class ProductCellTagConfigV2(
    val title: String = "",
    val tag: String? = null,
    val type: String = "",
    val labelStyle: LabelTheme? = null,
    @SerialName("image")
    val imageTheme: ProductCellTagIconConfig? = null
)
