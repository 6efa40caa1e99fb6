/*
 * Turns a GraphResult for the customer addresses query into a list of Address values. For a
 * Success or a Failure it pushes exactly one onNext or onError into the emitter it was built with
 * and never calls onComplete, so completing the stream is left to whoever owns the emitter.
 */
package account

import io.reactivex.Emitter
import app.graphql.GraphResult
import app.graphql.QueryWriter
import com.dorravex.model.Address

/**
 * Map the graphql client result to a list of addresses
 */
internal class AddressesResultHandler(private val emitter: Emitter<List<Address>>) : (GraphResult<QueryWriter.Customer2?>) -> Unit {
    override operator fun invoke(result: GraphResult<QueryWriter.Customer2?>) {
        when (result) {
            is GraphResult.Success<*> -> {

                // The data is cast rather than read as typed, because the Success check uses a
                // star projection. A null data, customer or addresses field makes everything below
                // null.
                val response = result.response.data as QueryWriter.Customer2?
                val addresses = response?.customer
                        ?.get("addresses") as QueryWriter.AddressConnection?

                val addressesList  = addresses?.get("edges") as List<QueryWriter.AddressEdge>?

                val mappedAddresses = addressesList?.map { edge ->
                    val node: QueryWriter.AddressNode = edge.get("node") as QueryWriter.AddressNode
                    val id: String = node.id.value
                    // Each text field missing from the node becomes an empty string, except phone,
                    // which may stay null. The country code is turned into text with toString.
                    Address(
                        (node.get("address1") ?: "") as String,
                        (node.get("address2") ?: "") as String,
                        (node.get("city") ?: "") as String,
                        (node.get("province") ?: "") as String,
                        (node.get("zip") ?: "") as String,
                        (node.get("countryCodeV2") as QueryWriter.CountryCode? ?: "").toString(),
                        node.get("phone") as String?,
                        id
                    )
                }

                // A null list, caused by missing data at any level above, is emitted as an empty
                // list rather than as an error.
                if (mappedAddresses != null) {
                    emitter.onNext(mappedAddresses)
                } else {
                    emitter.onNext(emptyList())
                }
            }

            is GraphResult.Failure ->
                with(emitter) { onError(
                        RuntimeException(
                                "Query address graph call result was a failure: ${result.error.message}"
                        )
                )
                }
        }
    }
}
