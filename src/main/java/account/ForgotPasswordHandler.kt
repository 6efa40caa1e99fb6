/*
 * Reports the outcome of a password-recovery mutation on a Flowable emitter. Any successful call
 * emits Unit. A failed call becomes a RuntimeException that carries the error message and goes to
 * RxJavaPlugins if the emitter no longer accepts errors.
 */
package account

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import io.reactivex.FlowableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Lambda

class ForgotPasswordHandler(
    private val emitter: FlowableEmitter<Unit>
) : Lambda<Unit>(1), (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when(result) {
            is GraphCallResult.Success -> {
                // The payload is not read here, so user errors returned in a successful response
                // still emit Unit.
                emitter.onNext(Unit)
            }
            is GraphCallResult.Failure -> {
                val exception = RuntimeException("forgot password graph call result was a failure: ${result.error.message}")
                // Hands the error to the global handler when the emitter no longer accepts it
                if (!emitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception)
                }
            }
        }
    }

}
