/*
 * Serializable product-cell theme entry holding a style name, feature options and cell theme
 * overrides; each is optional and defaults to null.
 */
package com.dorravex.library.theme.plp

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeProductCell(
  val style: String? = null,
  val options: ProductListThemeProductCellConfig? = null,
  val overrides: ProductCellTheme? = null
)
