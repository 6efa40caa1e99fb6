package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The theme's named colours as hex strings; primary defaults to black.
 */
@Serializable
data class ThemeColorsConfig(
    val primary: String = "#000000"
)
