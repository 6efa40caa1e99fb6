package com.dorravex.library.product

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
}
