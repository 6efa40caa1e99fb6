package account

import app.config.AppSharedPreferences
import app.config.Resettable
import app.core.GraphQlClientFactory
import app.flow.BufferMode
import app.flow.Flow
import app.flow.FlowDefaults
import app.graphql.QueryWriter
import timber.log.Timber
import app.storage.CustomerSessionPreferences
import com.dorravex.model.Address

/**
 * Keeps at most one address in memory; reset clears it, for example when the session changes.
 */
class AddressRepository(
    private val shopifySharedPreferences: CustomerSessionPreferences,
    private val shopifyGraphClientFactory: GraphQlClientFactory,
    private val vennSharedPreferences: AppSharedPreferences
) : Resettable {

    /**
     * Written by loadAddress results and by SaveAddressResultHandler after a successful save.
     */
    var cachedAddress: Address? = null


    /**
     * Attempt to load the default address, first check cache then the graph if logged in, else return an empty address
     */
    fun loadAddress(): Flow<Address> {
        // First, if cache has address return it, then if they are logged in get graph address or return
        // just an empty address.
        return cachedAddress?.let { Flow.just(it) } ?: (
                if (shopifySharedPreferences.isLoggedIn()) {
                    // Only the latest value is buffered; one query result is emitted per
                    // subscription.
                    FlowDefaults.create<Address>({ emitter ->
                        val query = QueryWriter.query { root ->
                            root.customer(vennSharedPreferences.getAccessToken()) { customer ->
                                customer.defaultAddress { node ->
                                    node.address1()
                                            .address2()
                                            .city()
                                            .province()
                                            .zip()
                                            .countryCodeV2()
                                            .phone()
                                }
                            }
                        }

                        // A new client is created for every load, and the handler maps the
                        // response and errors onto the emitter.
                        shopifyGraphClientFactory.create()
                                .queryGraph(query)
                                .enqueue(DefaultAddressResultHandler(emitter))
                    }, BufferMode.LATEST)
                            .toObservable()
                            .doOnNext { cachedAddress = it }
                            .doOnNext { Timber.d("graph result $it") }

                } else {
                    // User not signed in so return address with no ID
                    Flow.just(Address("", "", "", "", "", "", ""))
                })
    }

    /**
     * Dropping the cache makes the next loadAddress query the graph again when logged in.
     */
    override fun reset() {
        cachedAddress = null
    }
}
