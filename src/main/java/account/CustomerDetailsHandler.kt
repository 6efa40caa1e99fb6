/*
 * Turns the result of a customer-details GraphQL query into one emission on a Flowable emitter. On
 * success it reads the customer's first name, last name and email and emits them as a
 * ShopifyCustomerDetails. On failure it wraps the error message in a RuntimeException and passes
 * it to the emitter, or to RxJavaPlugins if the emitter refuses it.
 */
package account

import app.account.ShopifyCustomerDetails
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import io.reactivex.FlowableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Lambda

class CustomerDetailsHandler(
    private val emitter : FlowableEmitter<ShopifyCustomerDetails>
) : Lambda<Unit>(1), (GraphCallResult<Storefront.QueryRoot>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.QueryRoot>) {
        when(result) {
            is GraphCallResult.Success -> {
                val query = result.response.data as Storefront.QueryRoot?
                val queryJsonModel = query?.customer
                // A null customer or an absent field gives an empty string, so success still emits
                // one value.
                val firstName = queryJsonModel?.get("firstName") as String? ?: ""
                val lastName = queryJsonModel?.get("lastName") as String? ?: ""
                val email = queryJsonModel?.get("email") as String? ?: ""
                val emission = ShopifyCustomerDetails(
                    firstName = firstName,
                    lastName = lastName,
                    email = email
                )
                // No onComplete follows, so the stream stays open after this value.
                emitter.onNext(emission)
            }
            is GraphCallResult.Failure -> {
                val exception = RuntimeException("Query customer details graph call result was a failure: ${result.error.message}")
                // Hands the error to the global handler when the emitter no longer accepts it
                if (!emitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception)
                }
            }
        }
    }
}
