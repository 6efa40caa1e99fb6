/*
 * Handles the result of the create address mutation. On success it copies the address it was
 * given, adds the id the server assigned, stores that copy as the repository's cachedAddress and
 * emits it. A failed call, or a success without an id, goes to the emitter as an error instead,
 * and the cache is left as it was.
 */
package account

import io.reactivex.Emitter
import app.graphql.GraphResult
import app.graphql.QueryWriter
import timber.log.Timber
import com.dorravex.model.Address

/**
 *  Save address and set the ID on the repository's cached address.
 */
internal class SaveAddressResultHandler(
        private val repository: AddressRepository,
        private val address: Address,
        private val emitter: Emitter<Address>
) : (GraphResult<QueryWriter.MutationRoot?>) -> Unit {
    /**
     * Splits on the result kind. The Success branch calls the private overload below, which Kotlin
     * picks because the smart-cast type is more specific.
     */
    override operator fun invoke(result: GraphResult<QueryWriter.MutationRoot?>) {
        when (result) {
            is GraphResult.Success -> this(result)
            is GraphResult.Failure ->
                emitter.onError(
                        RuntimeException(
                                "Save address Graph call result was a failure: ${result.error.message}"
                        )
                )
        }
    }

    private operator fun invoke(result: GraphResult.Success<QueryWriter.MutationRoot?>) {
        val response = result.response.data

        // Find address in response and add the ID
        val customerAddressCreate = response?.get("customerAddressCreate") as QueryWriter.CustomerAddressCreate?
        val customerAddress = customerAddressCreate?.get("customerAddress") as QueryWriter.AddressNode?
        val id = customerAddress?.id

        // A present id is what marks the address as created. Without it, the first of the
        // mutation's userErrors is put into the error message.
        if (id != null) {
            Timber.d("Found address and adding ID...")
            // The copy keeps every field of the given address, including transientCountryName, and
            // only fills in the id.
            repository.cachedAddress = Address(
                    address.addressLine1,
                    address.addressLine2,
                    address.city,
                    address.province,
                    address.zip,
                    address.countryCode,
                    address.phoneNumber,
                    id.value,
                    address.transientCountryName
            )
            val cachedAddress = repository.cachedAddress
            // The !! holds because the cache was assigned a non-null Address on the line just
            // above.
            emitter.onNext(cachedAddress!!)
        } else {
            // Since a result was successful but ID is null there must be an error
            val error = response?.get("customerAddressCreate") as QueryWriter.CustomerAddressCreate?
            val userErrors = error?.get("userErrors") as List<QueryWriter.UserError>?
            emitter.onError(
                    RuntimeException(
                            "Save address Graph call result did not contain ID, error: ${userErrors?.getOrNull(0)}"
                    )
            )
        }
    }
}
