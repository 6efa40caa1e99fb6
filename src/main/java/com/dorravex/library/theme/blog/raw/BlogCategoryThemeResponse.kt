/*
 * Describes the serializable theme for one blog category: an optional image, title label, padding,
 * background colour string and border style.
 */
package com.dorravex.library.theme.blog.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization can decode input that leaves any of
 * them out.
 */
@Serializable
data class BlogCategoryThemeResponse(
    val image: ImageTheme? = null,
    val title: LabelTheme? = null,
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
