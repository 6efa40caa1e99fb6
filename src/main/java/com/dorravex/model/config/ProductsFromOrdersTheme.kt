/*
 * Serializable theme pairing a navigation bar style with purchases and recommended section styles,
 * each optional and null by default.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductsFromOrdersTheme(
    val navigationBar: NavigationBarTheme? = null,
    val purchases: ProductsFromOrdersSectionTheme? = null,
    val recommended: ProductsFromOrdersSectionTheme? = null,
)
