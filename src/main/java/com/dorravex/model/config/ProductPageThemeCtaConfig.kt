/*
 * Serializable padding, background color and two label themes; every field defaults to null, so
 * missing keys still decode.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

@Serializable
data class ProductPageThemeCtaConfig(
    val padding: Padding? = null,
    val addToBasket: LabelTheme? = null,
    val buyNow: LabelTheme? = null,
    val backgroundColor: String? = null
)
