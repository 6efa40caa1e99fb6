package com.dorravex.library.theme.raw

import com.dorravex.library.theme.Padding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a theme missing any key still decodes.
 */
@Serializable
data class ImageThemeResponse(
    @SerialName("contentMode")
    val contentMode: String? = null,
    val height: Int? = null,
    val padding: Padding? = null
)
