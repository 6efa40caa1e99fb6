package com.dorravex.library.shared

import kotlinx.serialization.Serializable

/**
 * Only imageId and url default to empty strings; the other fields stay null when absent, so
 * callers must handle unknown size.
 */
@Serializable
data class ImageConfig(
    val imageId: String = "",
    val url: String = "",
    val altText: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
