/*
 * Describes an icon drawn in a list cell and converts it to and from ListCellIconThemeResponse
 * with a custom serializer that reuses the raw type's descriptor. Decoding supplies defaults for
 * missing optional fields and rejects a missing name. Encoding copies every field back unchanged.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.ListCellIconThemeResponse

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import base.ThemeBase

@Serializable(with = ListCellIconTheme.ListCellIconThemeSerializer::class)
data class ListCellIconTheme(
    val padding: Padding,
    val backgroundColor: String,
    val border: BorderStyle,
    val name: String,
    val alignment: LabelAlignment,
    val color: String?
) : ThemeBase(5) {

    object ListCellIconThemeSerializer : KSerializer<ListCellIconTheme> {
        override val descriptor: SerialDescriptor =
            ListCellIconThemeResponse.serializer().descriptor

        /**
         * Only name is required; without it error() throws IllegalStateException. A missing
         * alignment becomes End, not Start, and color stays null.
         */
        override fun deserialize(decoder: Decoder): ListCellIconTheme {
            val raw = decoder.decodeSerializableValue(ListCellIconThemeResponse.serializer())

            return ListCellIconTheme(
                padding = raw.padding ?: Padding.DEFAULT,
                backgroundColor = raw.backgroundColor ?: "#00FFFFFF",
                border = raw.border ?: BorderStyle.DEFAULT,
                name = raw.name ?: error("ListCellIconTheme.name cannot be null"),
                alignment = raw.alignment ?: LabelAlignment.End,
                color = raw.color,
            )
        }

        /**
         * Unlike LabelTheme, alignment goes into the raw object as the enum itself rather than as
         * its textValue, so the raw type's own handling of LabelAlignment decides its written
         * form.
         */
        override fun serialize(encoder: Encoder, value: ListCellIconTheme) {
            encoder.encodeSerializableValue(
                ListCellIconThemeResponse.serializer(),
                ListCellIconThemeResponse(
                    padding = value.padding,
                    backgroundColor = value.backgroundColor,
                    border = value.border,
                    name = value.name,
                    alignment = value.alignment,
                    color = value.color,
                )
            )
        }
    }
}
