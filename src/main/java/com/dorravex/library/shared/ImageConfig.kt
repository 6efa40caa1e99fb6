/*
 * Serializable image data whose fields @JvmField exposes directly to Java; absent dimensions
 * decode as null.
 */
package com.dorravex.library.shared

import kotlinx.serialization.Serializable

@Serializable
data class ImageConfig(
    @JvmField val imageId: String = "",
    @JvmField val url: String = "",
    @JvmField val altText: String? = null,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
)
