/*
 * Holds the label styling for a list section header and sends its serialization through a raw
 * response class, so the wire format is whatever ListSectionHeaderThemeResponse defines. Encoding
 * wraps the label in that class, and decoding unwraps it back into this non-null model.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.ListSectionHeaderThemeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ListSectionHeaderTheme.Serializer::class)
data class ListSectionHeaderTheme(
    val label: LabelTheme
) {
    /**
     * Reads and writes the theme through [ListSectionHeaderThemeResponse];
     * a missing label is rejected when decoding.
     */
    object Serializer : KSerializer<ListSectionHeaderTheme> {
        /**
         * Reusing the raw class's descriptor keeps the declared shape in step with what serialize
         * and deserialize actually write and read.
         */
        override val descriptor: SerialDescriptor = ListSectionHeaderThemeResponse.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ListSectionHeaderTheme) {
            encoder.encodeSerializableValue(
                ListSectionHeaderThemeResponse.serializer(),
                ListSectionHeaderThemeResponse(
                    label = value.label
                )
            )
        }

        override fun deserialize(decoder: Decoder): ListSectionHeaderTheme {
            val response = decoder.decodeSerializableValue(ListSectionHeaderThemeResponse.serializer())

            // The null check comes only after the raw decode succeeds, and it throws
            // IllegalStateException through error() rather than a serialization exception.
            return ListSectionHeaderTheme(
                label = response.label ?: error("ListSectionHeaderTheme.label cannot be null")
            )
        }
    }
}
