/*
 * Holds store-wide settings as one serializable value. Only theme has no default, so input without
 * it fails to decode, while other missing keys take their defaults.
 */
package com.dorravex.library

import com.dorravex.library.storeInfo.ProductCellOptionsConfiguration
import com.dorravex.library.storeInfo.SystemInfo
import com.dorravex.library.storeInfo.TabBarItem
import com.dorravex.library.theme.VennTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The productCellOptionsConfiguration property is read and written under the key
 * productCellOptions, so renaming the property leaves the format unchanged.
 */
@Serializable
data class StoreInfo(
    val vennTabBarItems: List<TabBarItem> = emptyList(),
    val systemInfo: SystemInfo? = null,
    val theme: VennTheme,
    @SerialName("productCellOptions")
    val productCellOptionsConfiguration: ProductCellOptionsConfiguration = ProductCellOptionsConfiguration(),
    val productPreviewTag: String? = null,
    val outfitProducts: Boolean? = null,
    val basketUpsellCategoryId: String? = null,
)
