/*
 * Holds a blog category decoded by kotlinx.serialization; each field defaults to null, so missing
 * keys still decode.
 */
package com.dorravex.library.blog.raw

import kotlinx.serialization.Serializable

@Serializable
data class BlogCategoryResponse(
    val id: String? = null,
    val name: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val handle: String? = null
)
