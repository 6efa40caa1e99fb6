package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The category whose products the basket offers as warranties; without one none are offered.
 */
@Serializable
data class WarrantyConfig(
    val categoryId: String? = null
)
