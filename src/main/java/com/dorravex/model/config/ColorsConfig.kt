package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The store's colour settings: the login logo tint, and the colours the blog category cells take
 * in turn. Both are optional.
 */
@Serializable
data class ColorsConfig(
    val logoTintColor: ColorConfig? = null,
    @JvmField val blogCategoryColors: List<ColorConfig>? = null
)
