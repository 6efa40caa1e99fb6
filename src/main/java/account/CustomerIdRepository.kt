/*
 * Builds a cold stream that runs its body again on each subscription. The body reads the stored
 * customer access token and queries the customer's id with it. It then hands the asynchronous
 * result to DefaultAddressHandler, which emits the extracted id or an error.
 */
package account

import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences
import com.shopify.buy3.Storefront
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class CustomerIdRepository(
    val shopifySharedPreferences: CustomerSessionPreferences,
    val shopifyGraphClientFactory: GraphQlClientFactory,
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun observeCustomerId(): Observable<String> = Flowable.create<String>({ emitter ->
        val customerAccessToken = shopifySharedPreferences.customerShopifyAccessToken

        val shopifyGraphClient = shopifyGraphClientFactory.getClient()

        // Selects only the customer's id, the one field DefaultAddressHandler reads.
        val query = Storefront.query { root ->
            root.customer(customerAccessToken) { customer -> customer.id() }
        }

        run {
            shopifyGraphClient.queryGraph(query).enqueue(DefaultAddressHandler(emitter))
        }
    }, BackpressureStrategy.LATEST).toObservable()
}
