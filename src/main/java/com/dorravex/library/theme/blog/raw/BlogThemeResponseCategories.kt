/*
 * Carries a category theme without an image: title label, padding, background colour string and
 * border style.
 */
package com.dorravex.library.theme.blog.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that lacks any key.
 */
@Serializable
data class BlogThemeResponseCategories(
    val title: LabelTheme? = null,
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
