/*
 * Converts blog posts to and from the format of BlogPostResponse through a custom serializer.
 * Decoding reads a response and copies its eight fields into a BlogPost. Encoding rebuilds a
 * response from the post and writes it. The descriptor is taken from the same response serializer,
 * so the format a reader sees matches what is written. The image is passed across as an
 * ImageConfig with no conversion.
 */
package com.dorravex.library.blog

import com.dorravex.library.blog.raw.BlogPostResponse
import com.dorravex.library.shared.ImageConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Makes the nested serializer the one kotlinx uses for BlogPost instead of a generated one.
 */
@Serializable(with = BlogPost.BlogPostSerializer::class)
data class BlogPost(
    val id: String?,
    val createdAt: String?,
    val title: String?,
    val image: ImageConfig?,
    val url: String?,
    val body: String?,
    val bodyHtml: String?,
    val bodyMarkdown: String?,
) {
    object BlogPostSerializer : KSerializer<BlogPost> {
        override fun deserialize(decoder: Decoder): BlogPost {
            // The response serializer does all the parsing, so key names and missing-field errors
            // follow BlogPostResponse.
            val response = decoder.decodeSerializableValue(BlogPostResponse.serializer())
            // Copies fields by name, so a field added to both classes must also be added here and
            // in serialize.
            return BlogPost(
                id = response.id,
                createdAt = response.createdAt,
                title = response.title,
                image = response.image,
                url = response.url,
                body = response.body,
                bodyHtml = response.bodyHtml,
                bodyMarkdown = response.bodyMarkdown,
            )
        }

        override fun serialize(encoder: Encoder, value: BlogPost) {
            val response = BlogPostResponse(
                id = value.id,
                createdAt = value.createdAt,
                title = value.title,
                image = value.image,
                url = value.url,
                body = value.body,
                bodyHtml = value.bodyHtml,
                bodyMarkdown = value.bodyMarkdown,
            )
            // Writes through the serializer that deserialize reads with, so both directions share
            // one format.
            encoder.encodeSerializableValue(BlogPostResponse.serializer(), response)
        }

        /**
         * Reuses the response descriptor because it must describe the shape that serialize writes.
         */
        override val descriptor: SerialDescriptor
            get() = BlogPostResponse.serializer().descriptor
    }
}
