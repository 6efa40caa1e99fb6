/*
 * Serializable product-cell feature flags; a flag missing from the input stays null, which remains
 * distinguishable from an explicit false.
 */
package com.dorravex.library.theme.plp

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeProductCellConfig(
  val isAddToBasketEnabled: Boolean? = null,
  val isQuantityPickerEnabled: Boolean? = null,
  val isTagsEnabled: Boolean? = null,
  val isAddToWishlistEnabled: Boolean? = null,
  val isPriceDisplayed: Boolean? = null
)
