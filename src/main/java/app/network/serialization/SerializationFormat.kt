package app.network.serialization

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The format the converters of this package share: a string format reads and writes body text, a
 * binary format body bytes.
 */
internal sealed class SerializationFormat {
    abstract val serialFormat: SerialFormat

    abstract fun <T> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    class FromString(override val serialFormat: StringFormat) : SerializationFormat() {
        override fun <T> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            serialFormat.decodeFromString(loader, body.string())

        override fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            serialFormat.encodeToString(saver, value).toRequestBody(contentType)
    }

    class FromBytes(override val serialFormat: BinaryFormat) : SerializationFormat() {
        override fun <T> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            serialFormat.decodeFromByteArray(loader, body.bytes())

        override fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            serialFormat.encodeToByteArray(saver, value).toRequestBody(contentType)
    }
}
