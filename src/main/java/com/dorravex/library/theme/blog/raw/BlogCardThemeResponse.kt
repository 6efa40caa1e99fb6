/*
 * Holds the raw, all-nullable blog card theme as serialized; any field missing from the input
 * decodes to null, and nothing here fills defaults.
 */
package com.dorravex.library.theme.blog.raw

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

@Serializable
data class BlogCardThemeResponse(
    val image: ImageTheme? = null,
    val title: LabelTheme? = null,
    val description: LabelTheme? = null,
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
