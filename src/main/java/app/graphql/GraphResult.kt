/*
 * Converts the Shopify client's call results into the app's own sealed type, so handlers switch
 * between a response carrying data and errors and a failure of the call. The enqueue extension
 * does this conversion for each result as it arrives.
 */
package app.graphql

import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphError
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Error

/**
 * The outcome of one storefront call as the account handlers read it: the answer, whose data is
 * one of QueryWriter's response types, or the error that stopped the call.
 */
sealed class GraphResult<out T> {
    class Success<out T>(val response: Response<T>) : GraphResult<T>()

    /**
     * Typed Nothing so that one Failure fits any GraphResult<T> through covariance.
     */
    class Failure(val error: GraphError) : GraphResult<Nothing>()

    /**
     * Carries the response's errors beside the data, so a Success can still hold errors and
     * handlers need to check the list.
     */
    class Response<out T>(val data: T, val errors: List<Error>)
}

/**
 * Hands a call's outcome to a handler written against GraphResult; the data is passed on as the
 * handler's type, which the client's readers (QueryWriter.Customer2, QueryWriter.MutationRoot) give.
 */
@JvmName("enqueueResult")
@Suppress("UNCHECKED_CAST")
fun <R : AbstractResponse<R>, T> GraphCall<R>.enqueue(callback: (GraphResult<T>) -> Unit): GraphCall<R> =
    enqueue { result: GraphCallResult<R> ->
        when (result) {
            is GraphCallResult.Success -> callback(GraphResult.Success(GraphResult.Response(result.response.data as T, result.response.errors)))
            is GraphCallResult.Failure -> callback(GraphResult.Failure(result.error))
        }
    }
