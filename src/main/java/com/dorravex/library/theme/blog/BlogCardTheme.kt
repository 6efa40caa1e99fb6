/*
 * Reads and writes a blog card theme in the shape of BlogCardThemeResponse, so that class defines
 * the JSON keys. This type keeps padding, background color and border style non-null. Decoding
 * reads a response and fills its gaps, while encoding copies every field back into a new response.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.raw.BlogCardThemeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BlogCardTheme.Serializer::class)
data class BlogCardTheme(
    val image: ImageTheme?,
    val title: LabelTheme?,
    val description: LabelTheme?,
    val padding: Padding,
    val backgroundColor: String,
    val borderStyle: BorderStyle,
) {
    /**
     * A hand-written serializer lets missing values be replaced after decoding, because the data
     * class declares no constructor defaults.
     */
    object Serializer : KSerializer<BlogCardTheme> {
        /**
         * Reusing the response descriptor keeps the declared schema the same as what deserialize
         * reads and serialize writes.
         */
        override val descriptor: SerialDescriptor
            get() = BlogCardThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): BlogCardTheme {
            val response = decoder.decodeSerializableValue(BlogCardThemeResponse.serializer())
            // A null backgroundColor becomes "#00FFFFFF" and a null borderStyle becomes
            // BorderStyle.DEFAULT. Image, title and description pass through and stay null when
            // absent.
            return BlogCardTheme(
                image = response.image,
                title = response.title,
                description = response.description,
                // The decoded padding is not applied; the default padding is always used.
                padding = Padding.DEFAULT,
                backgroundColor = response.backgroundColor ?: "#00FFFFFF",
                borderStyle = response.borderStyle ?: BorderStyle.DEFAULT,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: BlogCardTheme,
        ) {
            val response = BlogCardThemeResponse(
                image = value.image,
                title = value.title,
                description = value.description,
                padding = value.padding,
                backgroundColor = value.backgroundColor,
                borderStyle = value.borderStyle,
            )
            // The value is written with the response serializer, so the output keys match the
            // input keys.
            encoder.encodeSerializableValue(BlogCardThemeResponse.serializer(), response)
        }
    }
}
