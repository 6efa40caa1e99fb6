/*
 * Converts a blog category theme to and from BlogCategoryThemeResponse, which fixes the wire
 * format for both directions. Decoding takes image and title as read and replaces null color or
 * border with fixed values. Encoding builds a response from all five properties and hands it to
 * the response serializer.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.raw.BlogCategoryThemeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BlogCategoryTheme.Serializer::class)
data class BlogCategoryTheme(
    val image: ImageTheme?,
    val title: LabelTheme?,
    val padding: Padding,
    val backgroundColor: String,
    val borderStyle: BorderStyle,
) {
    /**
     * The descriptor comes from the response class, so the field names and order seen by formats
     * are those of BlogCategoryThemeResponse.
     */
    object Serializer : KSerializer<BlogCategoryTheme> {
        override val descriptor: SerialDescriptor
            get() = BlogCategoryThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): BlogCategoryTheme {
            val response = decoder.decodeSerializableValue(BlogCategoryThemeResponse.serializer())
            // For example, input with no backgroundColor key yields backgroundColor "#00FFFFFF". A
            // null borderStyle yields BorderStyle.DEFAULT, and a missing title stays null.
            return BlogCategoryTheme(
                image = response.image,
                title = response.title,
                // The decoded padding is not applied; the default padding is always used.
                padding = Padding.DEFAULT,
                backgroundColor = response.backgroundColor ?: "#00FFFFFF",
                borderStyle = response.borderStyle ?: BorderStyle.DEFAULT,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: BlogCategoryTheme,
        ) {
            // The card theme's description field has no counterpart here, so the response carries
            // only image, title, padding, background color and border style.
            val response = BlogCategoryThemeResponse(
                image = value.image,
                title = value.title,
                padding = value.padding,
                backgroundColor = value.backgroundColor,
                borderStyle = value.borderStyle,
            )
            encoder.encodeSerializableValue(BlogCategoryThemeResponse.serializer(), response)
        }
    }
}
