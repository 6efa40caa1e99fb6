/*
 * Converts blog categories to and from the format of BlogCategoryResponse through a custom
 * serializer. Decoding reads a response and copies its five fields across. Encoding builds a
 * response from the value and writes it. The descriptor comes from the same response serializer,
 * so both directions describe one shape.
 */
package com.dorravex.library.blog

import com.dorravex.library.blog.raw.BlogCategoryResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Makes the nested serializer the one kotlinx uses for this type instead of a generated one.
 */
@Serializable(with = BlogCategory.BlogCategorySerializer::class)
data class BlogCategory(
    val id: String?,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val handle: String?,
) {
    object BlogCategorySerializer : KSerializer<BlogCategory> {
        override fun deserialize(decoder: Decoder): BlogCategory {
            // The response serializer does all the decoding, so key names, required keys and
            // errors follow BlogCategoryResponse.
            val response = decoder.decodeSerializableValue(BlogCategoryResponse.serializer())
            return BlogCategory(
                id = response.id,
                name = response.name,
                createdAt = response.createdAt,
                updatedAt = response.updatedAt,
                handle = response.handle,
            )
        }

        override fun serialize(encoder: Encoder, value: BlogCategory) {
            val response = BlogCategoryResponse(
                id = value.id,
                name = value.name,
                createdAt = value.createdAt,
                updatedAt = value.updatedAt,
                handle = value.handle,
            )
            // Writes through the serializer that deserialize reads with, so both directions share
            // one format.
            encoder.encodeSerializableValue(BlogCategoryResponse.serializer(), response)
        }

        /**
         * Reuses the response descriptor because it must match what serialize actually writes.
         */
        override val descriptor: SerialDescriptor
            get() = BlogCategoryResponse.serializer().descriptor
    }
}
