/*
 * Turns the wire form of the blog list theme into the `BlogThemeList` model and back, delegating
 * the format to `BlogThemeResponseList`. Decoding keeps `title` and `subTitle` nullable, turns a
 * null colour into an empty string and a null border into `BorderStyle.DEFAULT`, and sets padding
 * to `Padding.DEFAULT`. Encoding copies every model field, including padding, into the raw class.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.raw.BlogThemeResponseList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BlogThemeList.ListSerializer::class)
data class BlogThemeList(
    val title: LabelTheme? = null,
    val subTitle: LabelTheme? = null,
    val padding: Padding = Padding(),
    val backgroundColor: String = "",
    val borderStyle: BorderStyle = BorderStyle()
) {
    object ListSerializer : KSerializer<BlogThemeList> {
        /**
         * The wire format is the raw list response's format, taken from its descriptor.
         */
        override val descriptor: SerialDescriptor = BlogThemeResponseList.serializer().descriptor
        override fun deserialize(decoder: Decoder): BlogThemeList {
            val response = decoder.decodeSerializableValue(BlogThemeResponseList.serializer())
            // The response's padding is not used; the default padding is always applied.
            return BlogThemeList(
                title = response.title,
                subTitle = response.subTitle,
                padding = Padding.DEFAULT,
                backgroundColor = response.backgroundColor ?: "",
                borderStyle = response.borderStyle ?: BorderStyle.DEFAULT
            )
        }

        override fun serialize(encoder: Encoder, value: BlogThemeList) {
            encoder.encodeSerializableValue(
                BlogThemeResponseList.serializer(),
                BlogThemeResponseList(
                    value.title,
                    value.subTitle,
                    value.padding,
                    value.backgroundColor,
                    value.borderStyle
                )
            )
        }
    }
}
