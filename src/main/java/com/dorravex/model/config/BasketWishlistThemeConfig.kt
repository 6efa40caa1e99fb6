package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The theme of the basket and wishlist screens: title and tabs, the product lists of the basket
 * and wishlist tabs, the item cells' texts and the checkout button. Every field is optional; an
 * absent one leaves the layout's own style.
 */
@Serializable
data class BasketWishlistThemeConfig(
    val titleFont: String? = null,
    val titleFontSize: Double? = null,
    val titleColor: ColorConfig? = null,
    val tabFont: String? = null,
    val selectedTabFont: String? = null,
    val tabTextColor: ColorConfig? = null,
    val selectedTabTextColor: ColorConfig? = null,
    val tabIndicatorColor: ColorConfig? = null,
    val tabConfig: ProductListThemeList? = null,
    val wishlistTab: ProductListThemeList? = null,
    val elevated: Boolean? = null,
    val priceColor: ColorConfig? = null,
    val priceFont: String? = null,
    val priceSize: Double? = null,
    val salePriceColor: ColorConfig? = null,
    val salePriceFont: String? = null,
    val salePriceSize: Double? = null,
    val originalPriceColor: ColorConfig? = null,
    val originalPriceFont: String? = null,
    val originalPriceSize: Double? = null,
    val discountColor: ColorConfig? = null,
    val discountFont: String? = null,
    val discountSize: Double? = null,
    val brandColor: ColorConfig? = null,
    val brandFont: String? = null,
    val brandSize: Double? = null,
    val subtitleColor: ColorConfig? = null,
    val subtitleFont: String? = null,
    val subtitleSize: Double? = null,
    val totalTextSize: Double? = null,
    val totalTextColor: ColorConfig? = null,
    val basketMessageFont: String? = null,
    val checkoutButtonBackgroundColor: ColorConfig? = null,
    val checkoutButtonTextColor: ColorConfig? = null,
    val checkoutButtonTextSize: Float? = null,
    val checkoutButtonFont: String? = null,
)
