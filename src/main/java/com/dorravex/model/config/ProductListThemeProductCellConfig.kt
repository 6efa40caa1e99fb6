/*
 * Nullable product-cell feature flags that kotlinx serialization can encode and decode; each
 * defaults to null, which stays distinct from false, so an unset flag is told apart from a
 * disabled one.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeProductCellConfig(
    val isAddToBasketEnabled: Boolean? = null,
    val isQuantityPickerEnabled: Boolean? = null,
    val isTagsEnabled: Boolean? = null,
    val isAddToWishlistEnabled: Boolean? = null,
    val isPriceDisplayed: Boolean? = null
)
