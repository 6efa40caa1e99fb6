package com.dorravex.model.config

import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Theme overrides for the product page: the navigation bar, the sticky CTA,
 * the "Add to basket" and "Buy now" buttons, and the variation selector tray.
 */
@Serializable
data class ProductPageThemeConfig(
    @SerialName("navigationBar")
    val navigationBarTheme: NavigationBarTheme? = null,
    val stickyCta: ProductPageThemeCtaConfig? = null,
    val variationSelectorTrayTheme: VariationSelectorTrayTheme? = null,
    val addToBasketButtonBorderColor: ColorConfig? = null,
    val addToBasketButtonBorderWidth: Int? = null,
    val addToBasketButtonCapitalized: Boolean? = null,
    val addToBasketButtonColor: ColorConfig? = null,
    val addToBasketButtonCornerRadius: Int? = null,
    val addToBasketButtonFontSize: Int? = null,
    val addToBasketButtonFontType: String? = null,
    val addToBasketButtonTitleColor: ColorConfig? = null,
    val addToBasketButtonButtonFontType: String? = null,
    val buyNowButtonBorderColor: ColorConfig? = null,
    val buyNowButtonBorderWidth: Int? = null,
    val buyNowButtonCapitalized: Boolean? = null,
    val buyNowButtonColor: ColorConfig? = null,
    val buyNowButtonCornerRadius: Int? = null,
    val buyNowButtonFontSize: Int? = null,
    val buyNowButtonFontType: String? = null,
    val buyNowButtonTitleColor: ColorConfig? = null,
    val buyNowButtonButtonFontType: String? = null
)
