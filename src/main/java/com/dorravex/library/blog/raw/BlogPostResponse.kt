/*
 * Holds a blog post decoded by kotlinx.serialization, with its image nested as an ImageConfig.
 */
package com.dorravex.library.blog.raw

import com.dorravex.library.shared.ImageConfig
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload lacking any key, or all of them, still decodes.
 */
@Serializable
data class BlogPostResponse(
    val id: String? = null,
    val createdAt: String? = null,
    val title: String? = null,
    val image: ImageConfig? = null,
    val url: String? = null,
    val body: String? = null,
    val bodyHtml: String? = null,
    val bodyMarkdown: String? = null,
)
