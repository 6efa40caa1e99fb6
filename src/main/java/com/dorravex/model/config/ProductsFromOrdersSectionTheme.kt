/*
 * Serializable section styling of a product cell, a background color and a title label; each is
 * null when its key is absent.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductsFromOrdersSectionTheme(
    val productCell: ProductListThemeProductCell? = null,
    val backgroundColor: String? = null,
    val title: LabelTheme? = null
)
