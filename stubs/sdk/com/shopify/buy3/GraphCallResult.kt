// Stand-in for the Shopify Mobile Buy SDK's call results (com.shopify.mobilebuysdk:buy3, not
// served by Maven Central): the outcome of one GraphCall, the parsed response or the error.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Error

sealed class GraphCallResult<out T : AbstractResponse<out T>> {
    class Success<T : AbstractResponse<T>>(val response: GraphResponse<T>) : GraphCallResult<T>()

    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

class GraphResponse<T : AbstractResponse<T>>(val data: T?, val errors: List<Error>) {
    val hasErrors: Boolean
        get() = errors.isNotEmpty()

    val formattedErrorMessage: String
        get() = errors.joinToString(separator = "\n") { it.message() }
}

sealed class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class HttpError(val code: Int, message: String) : GraphError("HTTP($code) $message")

    class NetworkError(message: String, cause: Throwable) : GraphError(message, cause)

    class ParseError(message: String, cause: Throwable) : GraphError(message, cause)
}
