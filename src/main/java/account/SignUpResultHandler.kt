/*
 * Reads the new customer's id out of a customerCreate mutation result and emits it once, or turns
 * a failed call into an error in the emitter.
 */
package account

import io.reactivex.Emitter
import app.graphql.GraphResult
import app.graphql.QueryWriter
import app.json2.GraphId

/**
 * Emit the created customer's ID, or forward the error if the graph query fails
 */
internal class SignUpResultHandler(private val emitter: Emitter<String>) : (GraphResult<QueryWriter.MutationRoot?>) -> Unit {
    override operator fun invoke(result: GraphResult<QueryWriter.MutationRoot?>) {
        when (result) {
            is GraphResult.Success<*> -> {
                // A null at any level, whether data, customerCreate, customer or id, makes the
                // emitted id an empty string rather than an error. An empty string is therefore
                // what downstream sees when no customer came back.
                val response = result.response.data as QueryWriter.MutationRoot?
                val customerCreate = response?.get("customerCreate") as QueryWriter.CustomerCreate?
                val customer = customerCreate?.get("customer") as QueryWriter.Customer?
                val id = customer?.get("id") as GraphId?
                emitter.onNext(id?.value ?: "")
            }

            is GraphResult.Failure ->
                emitter.onError(
                        RuntimeException(
                                "Sign up Graph call result was a failure: ${result.error.message}"
                        )
                )
        }
    }
}
