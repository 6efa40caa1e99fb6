/*
 * Wraps a kotlinx StringFormat to convert between OkHttp bodies and values, passing through a
 * complete string in each direction.
 */
package app.network.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The text format (e.g. Json) that the converters share: request bodies are encoded with it and
 * response bodies decoded with it, and its serializers module is where the factory looks up
 * serializers.
 */
internal class SerializationFormat(val serialFormat: StringFormat) {

    /**
     * body.string() reads the whole body into memory at once and consumes it, so the same body
     * cannot be read a second time.
     */
    fun <T> fromResponseBody(deserializer: DeserializationStrategy<T>, body: ResponseBody): T =
        serialFormat.decodeFromString(deserializer, body.string())

    fun <T> toRequestBody(mediaType: MediaType, serializer: SerializationStrategy<T>, value: T): RequestBody =
        serialFormat.encodeToString(serializer, value).toRequestBody(mediaType)
}
