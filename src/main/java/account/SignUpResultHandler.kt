package account

import io.reactivex.Emitter
import com.shopify.buy3.GraphCallResult
import app.graphql.QueryWriter
import com.shopify.buy3.Storefront
import app.json2.GraphId

/**
 * Emit the created customer's ID, or forward the error if the graph query fails
 */
internal class SignUpResultHandler(private val emitter: Emitter<String>) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    /**
     * A successful call with no customer emits "" rather than an error, so callers must treat an
     * empty ID as not created.
     */
    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success<*> -> {
                // Null data, customerCreate or customer all collapse to the same empty-string
                // result.
                val response = result.response.data as QueryWriter.MutationRoot?
                val customerCreate = response?.get("customerCreate") as QueryWriter.CustomerCreate?
                val customer = customerCreate?.get("customer") as QueryWriter.Customer?
                val id = customer?.get("id") as GraphId?
                emitter.onNext(id?.value ?: "")
            }

            is GraphCallResult.Failure ->
                emitter.onError(
                        RuntimeException(
                                "Sign up Graph call result was a failure: ${result.error.message}"
                        )
                )
        }
    }
}
