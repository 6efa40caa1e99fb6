package s6

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.internal.interceptor.ApolloServerInterceptor

/**
 * Callback for one in-flight call; only the call still stored in v.httpCallRef may report a result.
 */
class j_2(
    @JvmField val v: ApolloServerInterceptor,
    @JvmField val w: Call,
    @JvmField val x: ApolloInterceptor.InterceptorRequest,
    @JvmField val y: ApolloInterceptor.CallBack,
) :
    Callback {
    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        if (v.disposed) {
            return
        }
        // Clearing v.httpCallRef only if it still holds this call lets exactly one of failure, response or
        // cancellation win; a replaced call is ignored.
        val casSucceeded = v.httpCallRef.compareAndSet(w, null)

        if (!casSucceeded) {
            return
        }

        val operationError = "Failed to execute http call for operation '${x.operation.name().name()}'"
        v.logger.e(e, operationError)
        val error = ApolloNetworkException(operationError, e)

        y.onFailure(error)
    }

    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        if (v.disposed) {
            return
        }

        val casSucceeded = v.httpCallRef.compareAndSet(w, null)

        if (!casSucceeded) {
            return
        }

        val operationResponse =
            ApolloInterceptor.InterceptorResponse(
                response,
                null,
                null,
            )
        // The response is delivered before completion is signalled.
        y.onResponse(operationResponse)
        y.onCompleted()
    }
}
