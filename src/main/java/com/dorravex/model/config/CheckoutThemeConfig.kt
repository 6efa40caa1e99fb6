/*
 * Holds checkout screen styling decoded from serialized theme data, with every attribute nullable
 * and defaulting to null so that any subset may be present. Each group of fields styles one
 * on-screen element, with colors as ColorConfig, sizes and widths as Float, and fonts as String
 * names. The alias getters expose the call-to-action, summary, section-title, total and
 * basket-title fields under the screen's names, while placeholder, switch and text-field values
 * are read under their served names.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so kotlinx.serialization treats each key as optional,
 * and an empty JSON object decodes to an instance with all fields null.
 */
@Serializable
class CheckoutThemeConfig(

    val alwaysDisplayHeadersOnTextFields: Boolean? = null,
    val ctaBackgroundColor: ColorConfig? = null,
    val ctaButtonBorderColor: ColorConfig? = null,
    val ctaButtonBorderWidth: Float? = null,
    val ctaButtonCornerRadius: Float? = null,
    val ctaFontColor: ColorConfig? = null,
    val ctaFontSize: Float? = null,
    val ctaFontType: String? = null,
    val placeholderFontColor : ColorConfig? = null,
    val placeholderFontSize : Float? = null,
    val placeholderFontType: String? = null,
    val sectionSummaryFontColor : ColorConfig? = null,
    val sectionSummaryFontSize: Float? = null,
    val sectionSummaryFontType: String? = null,
    val sectionTitleFontColor : ColorConfig? = null,
    val sectionTitleFontSize: Float? = null,
    val sectionTitleFontType: String? = null,
    val switchColor: ColorConfig? = null,
    val textFieldBackgroundColor: ColorConfig? = null,
    val textFieldBorderColor: ColorConfig? = null,
    val textFieldBorderRadius: Float? = null,
    val textFieldBorderWidth: Float? = null,
    val textFieldFontColor: ColorConfig? = null,
    val textFieldFontSize: Float? = null,
    val textFieldFontType: String? = null,
    val textFieldSpacing: Float? = null,
    val totalFontColor : ColorConfig? = null,
    val totalFontSize: Float? = null,
    val totalFontType: String? = null,
    val totalPriceFontColor : ColorConfig? = null,
    val totalPriceFontSize: Float? = null,
    val totalPriceFontType: String? = null,
    val yourBasketFontColor : ColorConfig? = null,
    val yourBasketFontSize: Float? = null,
    val yourBasketFontType: String? = null,
) {
    // The checkout screen reads these attributes under its own names; they are the served fields
    // above (getters only, so they are not serialized).
    val buttonBackgroundColor get() = ctaBackgroundColor
    // Each alias forwards its backing field unchanged, so an unset value stays null here as well.
    val buttonBorderColor get() = ctaButtonBorderColor
    val buttonBorderWidth get() = ctaButtonBorderWidth
    val buttonCornerRadius get() = ctaButtonCornerRadius
    val buttonTextColor get() = ctaFontColor
    val buttonTextSize get() = ctaFontSize
    val buttonFont get() = ctaFontType
    val summaryTextColor get() = sectionSummaryFontColor
    val summaryTextSize get() = sectionSummaryFontSize
    val summaryFont get() = sectionSummaryFontType
    val sectionTitleTextColor get() = sectionTitleFontColor
    val sectionTitleTextSize get() = sectionTitleFontSize
    val sectionTitleFont get() = sectionTitleFontType
    val totalLabelTextColor get() = totalFontColor
    val totalLabelTextSize get() = totalFontSize
    val totalLabelFont get() = totalFontType
    // The totalPrice fields map to totalAmount and the total fields map to totalLabel, which are
    // two separate sets despite the similar names.
    val totalAmountTextColor get() = totalPriceFontColor
    val totalAmountTextSize get() = totalPriceFontSize
    val totalAmountFont get() = totalPriceFontType
    // The basket heading fields surface as title, so a rename on either side must keep this
    // mapping in step.
    val titleTextColor get() = yourBasketFontColor
    val titleTextSize get() = yourBasketFontSize
    val titleFont get() = yourBasketFontType
}
