/*
 * Optional styling for a blog list, decoded with kotlinx.serialization; every property defaults to
 * null, so missing JSON keys still decode.
 */
package com.dorravex.library.theme.blog.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

@Serializable
data class BlogThemeResponseList(
    val title: LabelTheme? = null,
    val subTitle: LabelTheme? = null,
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
