/*
 * Maps a blog theme to and from BlogThemeResponse, covering the blog list, the categories list,
 * padding, background color and border style. Decoding fills a null color or border with fixed
 * fallbacks. Encoding renames categoriesList to the response's blogCategories.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.raw.BlogThemeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The constructor defaults apply only when the class is built in code. Decoding always passes
 * every argument, so a null color becomes "#00FFFFFF", not the default "#FFFFFF".
 */
@Serializable(with = BlogTheme.Serializer::class)
data class BlogTheme(
    val blogList: BlogThemeList? = null,
    val categoriesList: BlogThemeCategories? = null,
    val padding: Padding = Padding(),
    val backgroundColor: String = "#FFFFFF",
    val borderStyle: BorderStyle = BorderStyle(),
) {
    object Serializer : KSerializer<BlogTheme> {
        override val descriptor: SerialDescriptor
            get() = BlogThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): BlogTheme {
            val response = decoder.decodeSerializableValue(BlogThemeResponse.serializer())
            // The response property blogCategories feeds categoriesList. Both lists may be null,
            // and null is kept rather than replaced.
            return BlogTheme(
                blogList = response.blogList,
                categoriesList = response.blogCategories,
                // The decoded padding is not applied; the default padding is always used.
                padding = Padding.DEFAULT,
                backgroundColor = response.backgroundColor ?: "#00FFFFFF",
                borderStyle = response.borderStyle ?: BorderStyle.DEFAULT,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: BlogTheme,
        ) {
            // categoriesList is written back under blogCategories, so the encoded key is the
            // response class's name, not this class's.
            val response = BlogThemeResponse(
                blogList = value.blogList,
                blogCategories = value.categoriesList,
                padding = value.padding,
                backgroundColor = value.backgroundColor,
                borderStyle = value.borderStyle,
            )
            encoder.encodeSerializableValue(BlogThemeResponse.serializer(), response)
        }
    }
}
