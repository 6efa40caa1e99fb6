package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * A home page's toolbar logo; without an image url nothing is loaded over the bundled logo.
 */
@Serializable
data class HomepageThemeNavLogo(
    val imageUrl: String? = null
)
