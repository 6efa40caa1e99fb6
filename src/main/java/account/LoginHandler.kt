/*
 * Converts the result of the customerAccessTokenCreate mutation into one access-token emission. On
 * success it walks from the mutation to the payload, then to customerAccessToken, then to
 * accessToken, and each step may be null. If all are present it emits the token string; if any is
 * null it reports a RuntimeException. A failed call is wrapped with its error message. Both error
 * paths fall back to RxJavaPlugins when the emitter refuses the error.
 */
package account

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import io.reactivex.FlowableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Lambda

class LoginHandler(
    private val emitter: FlowableEmitter<String>
) : Lambda<Unit>(1), (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when(result) {
            is GraphCallResult.Success -> {
                val mutation = result.response.data as Storefront.Mutation
                // A null payload, a null token object and a null token string all end in the error
                // branch below.
                val customerAccessTokenCreate = mutation.get("customerAccessTokenCreate") as Storefront.CustomerAccessTokenCreatePayload?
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
