/*
 * Serializes BigDecimal as a string-kind primitive. Under JSON it reads the element's raw text, so
 * 0.1 becomes BigDecimal("0.1") exactly. It writes toPlainString, so 1E+3 goes out as "1000". Text
 * that is not a number makes the BigDecimal constructor throw NumberFormatException.
 */
package serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Amounts as exact decimals: a JSON number or a numeric string decodes without going through a
 * double; encoding writes the plain string.
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(
            if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.content
            else decoder.decodeString()
        )

    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeString(value.toPlainString())
}
