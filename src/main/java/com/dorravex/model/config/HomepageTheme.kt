package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The home page's theme; without a navBar the toolbar keeps its layout look.
 */
@Serializable
data class HomepageTheme(
    @JvmField val navBar: HomepageNavBarTheme? = null
)
