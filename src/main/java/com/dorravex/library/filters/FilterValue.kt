/*
 * Decodes one filter option from the nullable FilterValueResponse shape into a model with non-null
 * fields, and encodes it back through the same shape. This keeps "default" as the wire key for
 * isDefault. A missing or null name or value throws IllegalArgumentException, while a missing flag
 * is read as false.
 */
package com.dorravex.library.filters

import com.dorravex.library.filters.raw.FilterValueResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FilterValue.FilterValueSerializer::class)
public data class FilterValue(
    val name: String,
    val value: String,
    val isDefault: Boolean
) {
    /**
     * Shares FilterValueResponse's descriptor, so the declared structure matches what is actually
     * read and written.
     */
    internal object FilterValueSerializer : KSerializer<FilterValue> {
        override fun deserialize(decoder: Decoder): FilterValue {
            val response: FilterValueResponse = decoder.decodeSerializableValue(FilterValueResponse.serializer())
            val name: String = response.name ?: throw IllegalArgumentException("FilterValue.name cannot be null")
            val value: String = response.value ?: throw IllegalArgumentException("FilterValue.value cannot be null")
            // For example, {"name":"a","value":"b"} decodes with isDefault = false; encoding
            // writes that false explicitly, so a round trip adds the "default" key.
            val isDefault: Boolean = response.isDefault ?: false
            return FilterValue(
                name = name,
                value = value,
                isDefault = isDefault
            )
        }

        override val descriptor: SerialDescriptor
            get() = FilterValueResponse.serializer().descriptor

        override fun serialize(encoder: Encoder, value: FilterValue) {
            val serializer = FilterValueResponse.serializer()
            val response = FilterValueResponse(
                name = value.name,
                value = value.value,
                isDefault = value.isDefault
            )
            encoder.encodeSerializableValue(serializer, response)
        }
    }
}
