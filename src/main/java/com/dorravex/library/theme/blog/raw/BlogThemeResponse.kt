/*
 * Holds a blog theme that nests list and category themes beside its own padding, background colour
 * string and border style.
 */
package com.dorravex.library.theme.blog.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.BlogThemeCategories
import com.dorravex.library.theme.blog.BlogThemeList
import kotlinx.serialization.Serializable

/**
 * All five fields default to null, so any key may be missing when decoding.
 */
@Serializable
data class BlogThemeResponse(
    val blogList: BlogThemeList? = null,
    val blogCategories: BlogThemeCategories? = null,
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
