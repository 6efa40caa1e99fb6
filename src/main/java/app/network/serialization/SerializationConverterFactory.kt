/*
 * Plugs the serialization format into Retrofit: for each body type Retrofit asks about, it looks
 * up a serializer in the format's serializers module and wraps it in a request or response
 * converter.
 */
package app.network.serialization

import java.lang.reflect.Type
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class SerializationConverterFactory(
    private val mediaType: MediaType,
    private val format: SerializationFormat,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        // The lookup is by reflective Type, and the result is never null here, so Retrofit never
        // falls through to a later factory for these types.
        val serializer = format.serialFormat.serializersModule.serializer(type)
        return RequestBodyConverter(mediaType, serializer, format)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val deserializer = format.serialFormat.serializersModule.serializer(type)
        return ResponseBodyConverter(deserializer, format)
    }
}
