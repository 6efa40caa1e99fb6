package com.dorravex.library.product

import app.config.StoreCurrencyProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductVariationConfig(
    val variationId: String = "",
    val variationName: String = "",
    val price: Double = 0.0,
    val prices: List<Price> = emptyList(),
    val originalPrice: Double? = null,
    val originalPrices: List<Price> = emptyList(),
    val option1: OptionValueConfig? = null,
    val option2: OptionValueConfig? = null,
    val option3: OptionValueConfig? = null,
    val imageId: String? = null,
    val quantity: Int = 0,
    @SerialName("metafields")
    val metaFields: List<MetaFieldConfig> = emptyList(),
    val isPreOrder: Boolean = false,
    val preOrderDate: String? = "",
) {
    /**
     * False without originalPrice or when it is not above price, so equal prices mean no discount;
     * 8.0 against 10.0 gives true.
     */
    fun hasDiscount(): Boolean = originalPrice != null && price < originalPrice

    /**
     * The price in the shopper's currency: the entry of prices in that currency, or price when
     * there is none.
     */
    fun getCurrentPrice(currencyProvider: StoreCurrencyProvider): Double =
        prices.firstOrNull { it.currencyCode == currencyProvider.currencyCode }?.amount ?: price

    /**
     * The original (compare-at) price in the shopper's currency, like getCurrentPrice; null when
     * the variation has none.
     */
    fun getPreviousPrice(currencyProvider: StoreCurrencyProvider): Double? =
        originalPrices.firstOrNull { it.currencyCode == currencyProvider.currencyCode }?.amount ?: originalPrice
}
