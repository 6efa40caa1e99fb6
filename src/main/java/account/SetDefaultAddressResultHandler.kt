/*
 * Reports the outcome of a set default address mutation. A success emits a single Unit without
 * reading the response, and a failure becomes an error in the emitter.
 */
package account

import io.reactivex.Emitter
import app.graphql.GraphResult
import app.graphql.QueryWriter
import timber.log.Timber
/**
 *  Log default address set
 */
internal class SetDefaultAddressResultHandler(private val emitter: Emitter<Unit>) : (GraphResult<QueryWriter.MutationRoot?>) -> Unit {
    override operator fun invoke(result: GraphResult<QueryWriter.MutationRoot?>) {
        when (result) {
            is GraphResult.Success -> {
                Timber.d("Successfully set default address")
                // Unit carries no data, so subscribers only learn that the call succeeded.
                emitter.onNext(Unit)
            }
            is GraphResult.Failure ->
                emitter.onError(
                        RuntimeException(
                                "Save address Graph call result was a failure: ${result.error.message}"
                        )
                )
        }
    }
}
