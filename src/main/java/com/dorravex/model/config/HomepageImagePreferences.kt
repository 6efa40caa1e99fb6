package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * Which product image the home page tab at tabIndex prefers; tabIndex 0 when absent.
 */
@Serializable
data class HomepageImagePreferences(
    @JvmField val tabIndex: Int = 0,
    @JvmField val imagePreference: String? = null
)
