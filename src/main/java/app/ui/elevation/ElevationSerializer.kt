/*
 * Encodes Elevation as a single int: NONE maps to 0 and every other level to 1. Decoding maps 0
 * back to NONE and any other int to XS, so SM through XL come back as XS.
 */
package app.ui.elevation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ElevationSerializer : KSerializer<Elevation> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "Elevation",
            kind = PrimitiveKind.INT)

    /**
     * Negative or unexpected ints also become XS, since only 0 is matched explicitly.
     */
    override fun deserialize(decoder: Decoder): Elevation =
        when (decoder.decodeInt()) {
            0 -> Elevation.NONE
            else -> Elevation.XS
        }

    override fun serialize(encoder: Encoder, value: Elevation) {
        when (value) {
            Elevation.NONE ->
                encoder.encodeInt(0)
            Elevation.XS,
            Elevation.SM,
            Elevation.MD,
            Elevation.LG,
            Elevation.XL ->
                encoder.encodeInt(1)
        }
    }
}
