package account

import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences

class CustomerIdRepository(
    val shopifySharedPreferences: CustomerSessionPreferences,
    val shopifyGraphClientFactory: GraphQlClientFactory,
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun observeCustomerId(): uk.k_2<String> = fl.m_2(el.b_2<String>({ emitter ->
        val customerAccessToken = shopifySharedPreferences.getCustomerAccessToken()

        // A missing stored token passes null, so the query then runs without customer credentials.
        val shopifyGraphClient = shopifyGraphClientFactory.create(customerAccessToken?.token, null)

        val query = shopifyGraphClient.createQuery {
            // Only the id is requested; the handler reads nothing else.
            customer { id }
        }

        run {
            // The result arrives later on the callback, which owns all emissions to this emitter.
            shopifyGraphClient.callAsync(query, callback = DefaultAddressHandler(emitter))
        }
    }, uk.a_2.LATEST))
}
