/*
 * Maps filter-group data onto a model with non-null fields by sending both decoding and encoding
 * through the nullable FilterGroupResponse shape. Decoding reads that raw shape first, then throws
 * IllegalArgumentException if id, title, type or filters is missing. Encoding copies the model
 * back into the same shape, so both directions use one wire layout, including the "selectType" key
 * for type. Each element of filters is handled by FilterValue's own serializer.
 */
package com.dorravex.library.filters

import com.dorravex.library.filters.raw.FilterGroupResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FilterGroup.FilterGroupSerializer::class)
public data class FilterGroup(
    val id: String,
    val title: String,
    val type: String,
    val filters: List<FilterValue>
) {
    /**
     * The descriptor comes from FilterGroupResponse, so formats see the raw field names and
     * nullable types, not the model's.
     */
    internal object FilterGroupSerializer : KSerializer<FilterGroup> {
        override fun deserialize(decoder: Decoder): FilterGroup {
            val response: FilterGroupResponse = decoder.decodeSerializableValue(FilterGroupResponse.serializer())
            // The checks run in field order, so a payload missing both id and title fails on id
            // first.
            val id: String = response.id ?: throw IllegalArgumentException("FilterGroup.id cannot be null")
            val title: String = response.title ?: throw IllegalArgumentException("FilterGroup.id cannot title be null")
            val type: String = response.type ?: throw IllegalArgumentException("FilterGroup.type cannot be null")
            // An empty list passes; only an absent or null "filters" key is rejected.
            val filters: List<FilterValue> = response.filters ?: throw IllegalArgumentException("FilterGroup.filters cannot be null")
            return FilterGroup(
                id = id,
                title = title,
                type = type,
                filters = filters
            )
        }

        override val descriptor: SerialDescriptor
            get() = FilterGroupResponse.serializer().descriptor

        /**
         * No model field is null, so none equals its null default and all four are written, with
         * type under "selectType".
         */
        override fun serialize(encoder: Encoder, value: FilterGroup) {
            val serializer = FilterGroupResponse.serializer()
            val response = FilterGroupResponse(
                id = value.id,
                title = value.title,
                type = value.type,
                filters = value.filters
            )
            encoder.encodeSerializableValue(serializer, response)
        }
    }
}
