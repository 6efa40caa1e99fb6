package account

import io.reactivex.Emitter
import com.shopify.buy3.GraphCallResult
import app.graphql.QueryWriter
import com.shopify.buy3.Storefront
import timber.log.Timber
/**
 *  Log default address set
 */
internal class SetDefaultAddressResultHandler(private val emitter: Emitter<Unit>) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    /**
     * The mutation payload is not inspected, so user errors inside a successful result still count
     * as success.
     */
    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // Emits Unit once per success so subscribers get a completion-like signal.
                Timber.d("Successfully set default address")
                emitter.onNext(Unit)
            }
            is GraphCallResult.Failure ->
                emitter.onError(
                        RuntimeException(
                                "Save address Graph call result was a failure: ${result.error.message}"
                        )
                )
        }
    }
}
