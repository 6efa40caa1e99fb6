/*
 * Holds the session preferences and GraphQL client factory, plus an in-memory cached customer that
 * reset clears.
 */
package account

import app.account.ShopifyCustomerDetails
import app.config.Resettable
import app.config.VennSharedPreferences
import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences

class CustomerSession(
    val shopifySharedPreferences: CustomerSessionPreferences,
    val shopifyGraphClientFactory: GraphQlClientFactory,
    val vennSharedPreferences: VennSharedPreferences,
): Resettable {
    /**
     * Nothing in this class sets it to a non-null value.
     */
    var cachedCustomer: ShopifyCustomerDetails? = null

    override fun reset() {
        cachedCustomer = null
    }
}
