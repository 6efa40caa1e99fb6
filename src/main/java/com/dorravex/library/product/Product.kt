/*
 * Models a serializable catalog product and answers stock, price and tag questions about its
 * variations. isUnavailable joins two checks: findInStockVariation looks at quantities, and
 * hasConfiguredTag splits the tags string to find the store's preview tag.
 */
package com.dorravex.library.product

import com.dorravex.library.StoreInfo
import com.dorravex.library.shared.ImageConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode; the "metafields" key fills
 * metaFields.
 */
@Serializable
data class Product(
    @JvmField val id: String = "",
    @JvmField val name: String = "",
    @JvmField val vendor: String = "",
    @JvmField val description: String = "",
    @JvmField val htmlDescription: String = "",
    @JvmField val markdownDescription: String = "",
    @JvmField val images: List<ImageConfig> = emptyList(),
    @JvmField val options: List<OptionConfig> = emptyList(),
    @JvmField val variations: List<ProductVariationConfig> = emptyList(),
    @JvmField val productUrl: String = "",
    @SerialName("metafields") @JvmField val metaFields: List<MetaFieldConfig>? = null,
    @JvmField val shopifyCursor: String = "",
    @JvmField val tags: String = "",
    @JvmField val relatedProducts: List<RelatedProduct> = emptyList(),
    @JvmField val relatedCategory: String? = null
) {
    fun findInStockVariation(): ProductVariationConfig? {
        return this.variations.find { it.quantity > 0 }
    }

    fun handle(): String {
        // Removes every "/products/" occurrence, e.g. "/products/blue-mug" becomes "blue-mug".
        return this.productUrl.replace("/products/", "")
    }

    fun findMostExpensiveVariation(): ProductVariationConfig? {
        // Null when there are no variations; ties keep the first listed.
        return variations.maxByOrNull { it.price }
    }

    fun findCheapestVariation(): ProductVariationConfig? {
        return variations.minByOrNull { it.price }
    }

    fun findCheapestInStockVariation(): ProductVariationConfig? {
        // The sort is stable, so among equal prices the earliest listed in-stock variation wins.
        return variations.sortedBy { it.price }
            .find { it.quantity > 0 }
    }

    fun getTagList(): List<String> {
        // Splits only on comma plus space: "a,b" stays one tag.
        return tags.split(", ")
    }

    fun isUnavailable(vennConfig: StoreInfo): Boolean {
        // A product carrying the preview tag counts as available even with zero stock.
        return this.findInStockVariation() == null && !hasConfiguredTag(vennConfig)
    }

    // True when the store's preview tag is among this product's tags.
    fun hasConfiguredTag(vennConfig: StoreInfo): Boolean {
        val productPreviewTag = vennConfig.productPreviewTag ?: return false
        return getTagList().contains(productPreviewTag)
    }
}
