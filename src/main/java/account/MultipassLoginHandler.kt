/*
 * Turns the result of the customerAccessTokenCreateWithMultipass mutation into one access-token
 * emission on a Flowable emitter. On success it reads the payload, its customerAccessToken and
 * that object's accessToken, each possibly null. It emits the token, or signals a RuntimeException
 * if any of them is null. A failed call is wrapped with its error message. Either error falls back
 * to RxJavaPlugins when the emitter no longer accepts it.
 */
package account

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import io.reactivex.FlowableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Lambda

class MultipassLoginHandler(
    private val emitter: FlowableEmitter<String>
) : Lambda<Unit>(1), (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when(result) {
            is GraphCallResult.Success -> {
                val mutation = result.response.data as Storefront.Mutation
                // Apart from this field name and payload type, the flow matches LoginHandler.
                val customerAccessTokenCreate = mutation.get("customerAccessTokenCreateWithMultipass") as Storefront.CustomerAccessTokenCreateWithMultipassPayload?
                val customerAccessToken = customerAccessTokenCreate?.get("customerAccessToken") as Storefront.CustomerAccessToken?
                val accessToken = customerAccessToken?.get("accessToken") as String?
                if (accessToken != null) {
                    emitter.onNext(accessToken)
                } else {
                    val exception = RuntimeException("Customer access token was null")
                    // Hands the error to the global handler when the emitter no longer accepts it
                    if (!emitter.tryOnError(exception)) {
                        RxJavaPlugins.onError(exception)
                    }
                }
            }
            is GraphCallResult.Failure -> {
                val exception = RuntimeException("Log in Graph call result was a failure: ${result.error.message}")
                if (!emitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception)
                }
            }
        }
    }
}
