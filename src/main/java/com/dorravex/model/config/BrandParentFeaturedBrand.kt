/*
 * Serializable holder of an optional parent id, category id and image URL.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class BrandParentFeaturedBrand(
    val parentId: String? = null,
    val categoryId: String? = null,
    val imageUrl: String? = null
)
