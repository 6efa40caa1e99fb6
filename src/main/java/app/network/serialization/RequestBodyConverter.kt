/*
 * Serializes one outgoing Retrofit body value of type T by passing it, its serialization strategy
 * and the fixed media type to the shared format's toRequestBody.
 */
package app.network.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T> internal constructor(
    private val mediaType: MediaType,
    private val serializer: SerializationStrategy<T>,
    private val format: SerializationFormat,
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody = format.toRequestBody(mediaType, serializer, value)
}
