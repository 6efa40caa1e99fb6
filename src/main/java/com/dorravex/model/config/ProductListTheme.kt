/*
 * Serializable product-list theme grouping cell tag configs, navigation bar, grid and list layouts
 * and a background colour string, each optional and null when absent.
 */
package com.dorravex.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gridTheme and listTheme use the JSON keys grid and list, not their property names.
 */
@Serializable
data class ProductListTheme(
    val cellTags: List<ProductCellTagConfigV2>? = null,
    val navigationBar: ProductListThemeNavigationBar? = null,
    @SerialName("grid") val gridTheme: ProductListThemeGrid? = null,
    @SerialName("list") val listTheme: ProductListThemeList? = null,
    val backgroundColor: String? = null,
)
