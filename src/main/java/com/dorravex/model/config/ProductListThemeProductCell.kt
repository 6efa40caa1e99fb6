/*
 * Serializable theme entry for a product cell; every field defaults to null, so keys missing from
 * the input still decode.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeProductCell(
    val style: String? = null,
    val options: ProductListThemeProductCellConfig? = null,
    val overrides: ProductCellTheme? = null
)
