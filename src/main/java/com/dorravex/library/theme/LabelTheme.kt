/*
 * Holds a label's styling and converts it to and from LabelThemeResponse through a custom
 * serializer. That serializer rejects missing required fields and fills defaults for optional
 * ones. merge layers a newer theme over this one field by field and hands nested styles to their
 * own merge methods, so a base theme can be refined by partial overrides.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.LabelThemeResponse

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import base.ThemeBase

@Serializable(with = LabelTheme.LabelThemeSerializer::class)
data class LabelTheme(
    val text: String? = null,
    val textAlignment: LabelAlignment,
    val textStyle: TextStyle,
    val padding: Padding,
    val borderStyle: BorderStyle,
    val backgroundColor: String,
    val icon: String? = null,
) : ThemeBase(5) {

    /**
     * Non-null fields of new win, but text is taken from new even when it is null, so this theme's
     * text never survives a merge. When new is null, text becomes null and the alignment,
     * background and icon stay as they are here.
     */
    fun merge(new: LabelTheme?): LabelTheme {
        return LabelTheme(
            text = new?.text,
            textAlignment = textAlignment.override(new?.textAlignment),
            textStyle = textStyle.merge(new?.textStyle),
            padding = padding.merge(new?.padding),
            borderStyle = borderStyle.merge(new?.borderStyle),
            backgroundColor = new?.backgroundColor ?: backgroundColor,
            icon = new?.icon ?: icon
        )
    }

    object LabelThemeSerializer : KSerializer<LabelTheme> {
        override val descriptor: SerialDescriptor =
            LabelThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): LabelTheme {
            val raw = decoder.decodeSerializableValue(LabelThemeResponse.serializer())

            // Alignment is matched by textValue; a missing or unmatched string throws
            // IllegalStateException through error(), and so does a missing textStyle. Padding and
            // border fall back to their DEFAULT values and the background to a fixed colour
            // string.
            return LabelTheme(
                text = raw.text,
                textAlignment = LabelAlignment.values()
                    .find { label -> label.textValue == raw.textAlignment }
                    ?: error("LabelTheme.textAlignment cannot be null. It can only be start, end or center"),
                textStyle = raw.textStyle ?: error("LabelTheme.textStyle cannot be null"),
                padding = raw.padding ?: Padding.DEFAULT,
                borderStyle = raw.borderStyle ?: BorderStyle.DEFAULT,
                backgroundColor = raw.backgroundColor ?: "#00FFFFFF",
                icon = raw.icon,
            )
        }

        /**
         * Writes alignment as its textValue string, the form deserialize looks up, so a round trip
         * gives back the same enum.
         */
        override fun serialize(encoder: Encoder, value: LabelTheme) {
            encoder.encodeSerializableValue(
                LabelThemeResponse.serializer(),
                LabelThemeResponse(
                    text = value.text,
                    textAlignment = value.textAlignment.textValue,
                    textStyle = value.textStyle,
                    padding = value.padding,
                    borderStyle = value.borderStyle,
                    backgroundColor = value.backgroundColor,
                    icon = value.icon,
                )
            )
        }
    }
}
