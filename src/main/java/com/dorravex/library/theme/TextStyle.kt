/*
 * Styled text decoded from TextStyleResponse. Font style, size and colour are required, capitalise
 * falls back to false, and textDecoration may stay null. merge lets a non-null style override this
 * one. The serializer validates values on the way in and copies them plainly on the way out.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.TextStyleResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(TextStyle.TextStyleSerializer::class)
data class TextStyle(
    val fontStyle: String,
    val fontSize: Int,
    val textColor: String,
    val capitalise: Boolean,
    val textDecoration: String?
) {
    /**
     * Like Padding's merge: a non-null style replaces this one, but a null textDecoration in it
     * keeps this one's.
     */
    fun merge(style: TextStyle?): TextStyle = style?.copy(
        textDecoration = style.textDecoration ?: textDecoration
    ) ?: this

    /**
     * Follows the same pattern as the tab serializers: it delegates to the response serializer and
     * then validates the result.
     */
    object TextStyleSerializer : KSerializer<TextStyle> {

        override val descriptor: SerialDescriptor
            get() = TextStyleResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): TextStyle {
            val r = decoder.decodeSerializableValue(TextStyleResponse.serializer())
            // Checks run in field order, so a response missing both fontSize and textColor fails
            // on fontSize. A missing capitalise never fails and is read as false.
            return TextStyle(
                fontStyle = r.fontStyle
                    ?: throw IllegalStateException("TextStyle.fontStyle cannot be null"),
                fontSize = r.fontSize
                    ?: throw IllegalStateException("TextStyle.fontSize cannot be null"),
                textColor = r.textColor
                    ?: throw IllegalStateException("TextStyle.textColor cannot be null"),
                capitalise = r.capitalise ?: false,
                textDecoration = r.textDecoration
            )
        }

        /**
         * capitalise is passed as stored, so a style whose capitalise was absent when decoded
         * gives the response false instead of an absent value.
         */
        override fun serialize(encoder: Encoder, value: TextStyle) {
            encoder.encodeSerializableValue(
                TextStyleResponse.serializer(),
                TextStyleResponse(
                    fontStyle = value.fontStyle,
                    fontSize = value.fontSize,
                    textColor = value.textColor,
                    capitalise = value.capitalise,
                    textDecoration = value.textDecoration
                )
            )
        }
    }
}
