package s6

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Callback for one in-flight call; only the call still stored in v.g may report a result.
 */
class j_2(
    @JvmField val v: i_2,
    @JvmField val w: Call,
    @JvmField val x: o6.c_2.c_3,
    @JvmField val y: o6.c_2.a_2,
) :
    Callback {
    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        if (v.h) {
            return
        }
        // Clearing v.g only if it still holds this call lets exactly one of failure, response or
        // cancellation win; a replaced call is ignored.
        val casSucceeded = v.g.compareAndSet(w, null)

        if (!casSucceeded) {
            return
        }

        val operationError = "Failed to execute http call for operation '${x.b.a().a()}'"
        v.e.c(e, operationError)
        val error = l6.d_2(operationError, e)

        y.d(error)
    }

    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        if (v.h) {
            return
        }

        val casSucceeded = v.g.compareAndSet(w, null)

        if (!casSucceeded) {
            return
        }

        val operationResponse =
            o6.c_2.d_2(
                response,
                null,
                null,
            )
        // The response is delivered before completion is signalled.
        y.b(operationResponse)
        y.a()
    }
}
