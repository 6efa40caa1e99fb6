/*
 * Holds optional, serializable styling values for a product list layout; omitted fields
 * deserialize to null.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeList(
    val cellSpacing: Int? = null,
    val cell: ProductCellTheme? = null,
    val productCell: ProductListThemeProductCell? = null
)
