/*
 * Turns a GraphResult for the default address query into one Address, or into an error, and pushes
 * it into the emitter it holds. AddressRepository.loadAddress enqueues it with its query and
 * caches each address it emits.
 */
package account

import io.reactivex.Emitter
import app.graphql.GraphResult
import app.graphql.QueryWriter
import com.dorravex.model.Address

/**
 * Map the graphql client result to an address
 */
internal class DefaultAddressResultHandler(private val emitter: Emitter<Address>) : (GraphResult<QueryWriter.Customer2?>) -> Unit {
    override operator fun invoke(result: GraphResult<QueryWriter.Customer2?>) {
        when (result) {
            is GraphResult.Success<*> -> {
                // A null at any step, whether data, customer or defaultAddress, leaves
                // defaultAddress null, and every field below then falls back to an empty string.
                val response = result.response.data as QueryWriter.Customer2?
                val defaultAddress = response?.customer
                        ?.get("defaultAddress") as QueryWriter.AddressNode?

                val id: String = defaultAddress?.id.toString()

                // The id is whatever toString gives for the node's id. With no address at all it
                // is the text "null", because toString is called on a null reference.
                val address = Address(
                    (defaultAddress?.get("address1") ?: "") as String,
                    (defaultAddress?.get("address2") ?: "") as String,
                    (defaultAddress?.get("city") ?: "") as String,
                    (defaultAddress?.get("province") ?: "") as String,
                    (defaultAddress?.get("zip") ?: "") as String,
                    (defaultAddress?.get("countryCodeV2") as QueryWriter.CountryCode? ?: "").toString(),
                    (defaultAddress?.get("phone") ?: "") as String,
                    id
                )
                // A success always emits an Address, even an all-empty one when the customer has
                // no default address.
                emitter.onNext(address)
            }

            is GraphResult.Failure ->
                with(emitter) { onError(
                        RuntimeException(
                                "Query default address graph call result was a failure: ${result.error.message}"
                        )
                )
                }
        }
    }
}
