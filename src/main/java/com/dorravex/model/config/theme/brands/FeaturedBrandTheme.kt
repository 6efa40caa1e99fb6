/*
 * Serializable pair of optional label and image themes, decoded from the keys "label" and "image"
 * instead of the property names.
 */
package com.dorravex.model.config.theme.brands

import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeaturedBrandTheme(
    @SerialName("label")
    val labelTheme: LabelTheme? = null,
    @SerialName("image")
    val imageTheme: ImageTheme? = null
)
