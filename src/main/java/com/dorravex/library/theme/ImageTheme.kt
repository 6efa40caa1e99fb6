/*
 * Converts the image theme to and from its raw wire form, ImageThemeResponse, through a custom
 * serializer. Decoding reads the raw object, turns its contentMode text into an ImageScale and
 * fills in a default padding. Encoding reverses that mapping. Because the descriptor is taken from
 * the raw type, the wire shape is exactly that of ImageThemeResponse.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.ImageThemeResponse

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import base.ThemeBase

@Serializable(with = ImageTheme.ImageThemeSerializer::class)
data class ImageTheme(
    val scale: ImageScale,
    val height: Int?,
    val padding: Padding,
) : ThemeBase(5) {

    object ImageThemeSerializer : KSerializer<ImageTheme> {
        override val descriptor: SerialDescriptor =
            ImageThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): ImageTheme {
            val raw = decoder.decodeSerializableValue(ImageThemeResponse.serializer())

            // A missing or unrecognised contentMode silently falls back to FIT: "aspectFill" gives
            // FILL, while any other unmatched string gives FIT.
            val scale = ImageScale.values().find { it.textValue == raw.contentMode } ?: ImageScale.FIT

            return ImageTheme(
                scale = scale,
                height = raw.height,
                padding = raw.padding ?: Padding.DEFAULT,
            )
        }

        override fun serialize(encoder: Encoder, value: ImageTheme) {
            encoder.encodeSerializableValue(
                ImageThemeResponse.serializer(),
                ImageThemeResponse(
                    contentMode = value.scale.textValue,
                    height = value.height,
                    padding = value.padding,
                )
            )
        }
    }

    enum class ImageScale(val textValue: String) {
        FIT("aspectFit"),
        FILL("aspectFill");

        /**
         * Returns newValue when it is non-null, otherwise keeps this scale.
         */
        fun override(newValue: ImageScale?) = newValue ?: this
    }
}
