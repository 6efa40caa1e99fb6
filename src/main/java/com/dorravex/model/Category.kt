package com.dorravex.model

import com.dorravex.library.shared.ImageConfig
import kotlinx.serialization.Serializable

/**
 * All fields default, so a category decodes with missing keys; image is null, tags empty and a
 * category without the enabled key counts as enabled.
 */
@Serializable
data class Category (
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val handle: String = "",
    val image: ImageConfig? = null,
    val tags: List<Tag> = emptyList(),
    val enabled: Boolean = true,
)
