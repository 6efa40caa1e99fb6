package account

import app.config.VennSharedPreferences
import app.config.Resettable
import app.core.GraphQlClientFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Flowable
import app.graphql.QueryWriter
import app.graphql.enqueue
import timber.log.Timber
import app.storage.CustomerSessionPreferences
import com.dorravex.model.Address

/**
 * Keeps at most one address in memory; reset clears it, for example when the session changes.
 */
class AddressRepository(
    @JvmField val shopifySharedPreferences: CustomerSessionPreferences,
    @JvmField val shopifyGraphClientFactory: GraphQlClientFactory,
    @JvmField val vennSharedPreferences: VennSharedPreferences
) : Resettable {

    /**
     * Written by loadAddress results and by SaveAddressResultHandler after a successful save.
     */
    var cachedAddress: Address? = null


    /**
     * Attempt to load the default address, first check cache then the graph if logged in, else return an empty address
     */
    fun loadAddress(): Observable<Address> {
        // First, if cache has address return it, then if they are logged in get graph address or return
        // just an empty address.
        return cachedAddress?.let { Observable.just(it) } ?: (
                if (shopifySharedPreferences.isLoggedIn) {
                    // Only the latest value is buffered; one query result is emitted per
                    // subscription.
                    Flowable.create<Address>({ emitter ->
                        val query = QueryWriter.query { root ->
                            root.customer(shopifySharedPreferences.customerShopifyAccessToken) { customer ->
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
                        shopifyGraphClientFactory.getClient()
                                .queryGraph(query)
                                .enqueue(DefaultAddressResultHandler(emitter))
                    }, BackpressureStrategy.LATEST)
                            .toObservable()
                            .doOnNext { cachedAddress = it }
                            .doOnNext { Timber.d("graph result $it") }

                } else {
                    // User not signed in so return address with no ID
                    Observable.just(Address("", "", "", "", "", "", ""))
                })
    }

    /**
     * Dropping the cache makes the next loadAddress query the graph again when logged in.
     */
    override fun reset() {
        cachedAddress = null
    }
}
