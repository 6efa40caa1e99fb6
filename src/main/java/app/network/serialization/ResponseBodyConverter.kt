/*
 * Turns one Retrofit response body into a T by passing it and the deserialization strategy to the
 * shared format's fromResponseBody; I/O failures propagate as IOException.
 */
package app.network.serialization

import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T> internal constructor(
    private val deserializer: DeserializationStrategy<T>,
    private val format: SerializationFormat,
) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T = format.fromResponseBody(deserializer, value)
}
