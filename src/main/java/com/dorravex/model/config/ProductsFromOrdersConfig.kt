/*
 * Two optional serializable string settings, each null when its key is absent.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductsFromOrdersConfig(
    val purchasesTag: String? = null,
    val recommendedCategoryId: String? = null
)
