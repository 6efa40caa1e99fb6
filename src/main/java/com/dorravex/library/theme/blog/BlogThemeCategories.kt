/*
 * Turns the wire form of the blog categories theme into a non-null model and back, with
 * `CategoriesSerializer` standing in for the raw response class. Decoding reads a
 * `BlogThemeResponseCategories`, keeps `title` nullable, swaps a missing colour or border for a
 * fallback, and replaces padding. Encoding writes the model's own fields back into that raw shape.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.blog.raw.BlogThemeResponseCategories
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BlogThemeCategories.CategoriesSerializer::class)
data class BlogThemeCategories(
    val title: LabelTheme?,
    val padding: Padding,
    val backgroundColor: String,
    val borderStyle: BorderStyle
) {
    object CategoriesSerializer : KSerializer<BlogThemeCategories> {
        /**
         * Reusing the raw class's descriptor means the serialized form is exactly the raw
         * response's fields.
         */
        override val descriptor: SerialDescriptor = BlogThemeResponseCategories.serializer().descriptor
        override fun deserialize(decoder: Decoder): BlogThemeCategories {
            val response = decoder.decodeSerializableValue(BlogThemeResponseCategories.serializer())
            // The response's padding is not used; the default padding is always applied.
            return BlogThemeCategories(
                title = response.title,
                padding = Padding.DEFAULT,
                backgroundColor = response.backgroundColor ?: "",
                borderStyle = response.borderStyle ?: BorderStyle.DEFAULT
            )
        }

        /**
         * Decoding and then encoding writes `Padding.DEFAULT`, not the padding that was read.
         */
        override fun serialize(encoder: Encoder, value: BlogThemeCategories) {
            encoder.encodeSerializableValue(
                BlogThemeResponseCategories.serializer(),
                BlogThemeResponseCategories(
                    value.title,
                    value.padding,
                    value.backgroundColor,
                    value.borderStyle
                )
            )
        }
    }
}
