/*
 * Serializable social media settings whose image and link lists default to empty and whose tint
 * defaults to a fixed hex color.
 */
package com.dorravex.model.config

import com.dorravex.library.storeInfo.LinkConfig
import kotlinx.serialization.Serializable

@Serializable
data class ProfileSocialMediaConfig(
    val images: List<String> = emptyList(),
    val links: List<LinkConfig> = emptyList(),
    val tint: ColorConfig = ColorConfig("#000000")
)
