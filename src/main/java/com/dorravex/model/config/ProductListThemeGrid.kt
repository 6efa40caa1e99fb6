/*
 * Holds optional, serializable styling values for a product grid layout.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeGrid(
    val cellSpacing: Int? = null,
    val columnCount: Int? = 2,
    val cell: ProductCellTheme? = null,
    val productCell: ProductListThemeProductCell? = null,
)
