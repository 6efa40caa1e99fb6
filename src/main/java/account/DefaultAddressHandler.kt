/*
 * Turns the result of the customer-id query into a single emission. On success it reads the
 * customer's id and reports an error if that id is null or empty. Otherwise it emits the value
 * that GlobalIdExtractor.extract returns. A failed call becomes a RuntimeException. Both error
 * paths use tryOnError and fall back to RxJavaPlugins when the emitter refuses the error.
 */
package account

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import io.reactivex.FlowableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Lambda
import util.GlobalIdExtractor

class DefaultAddressHandler(
    private val emitter: FlowableEmitter<String>
) : Lambda<Unit>(1), (GraphCallResult<Storefront.QueryRoot>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.QueryRoot>) {
        when(result) {
            is GraphCallResult.Success -> {
                val query = result.response.data as Storefront.QueryRoot?
                val queryJsonModel = query?.customer
                val customerId = (queryJsonModel?.get("id") as ID?)?.toString()
                // Covers a missing customer object, a missing id field and an id whose string form
                // is empty.
                if (customerId.isNullOrEmpty()) {
                    val exception = RuntimeException("Customer ID returned null or blank")
                    // Hands the error to the global handler when the emitter no longer accepts it
                    if (!emitter.tryOnError(exception)) {
                        RxJavaPlugins.onError(exception)
                    }
                } else {
                    val idExtracted = GlobalIdExtractor.extract(customerId)
                    emitter.onNext(idExtracted)
                }
            }
            is GraphCallResult.Failure -> {
                val exception = RuntimeException("Query default address graph call result was a failure: ${result.error.message}")
                if (!emitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception)
                }
            }
        }
    }

}
