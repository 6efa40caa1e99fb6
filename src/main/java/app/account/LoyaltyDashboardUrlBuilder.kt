package app.account

import app.core.Constants
import app.storage.CustomerSessionPreferences

class LoyaltyDashboardUrlBuilder(
    private val storeKeyProvider: Constants,
    private val shopifySharedPreferences: CustomerSessionPreferences
) {

    /**
     * Returns a relative path; the email and customer id are inserted without URL encoding and
     * show as "null" when absent.
     */
    fun buildDashboardUrl(): String {
        return StringBuilder()
            .append("/loyalty-lion/dashboard")
            .append("?storekey=${storeKeyProvider.getStoreKey()}")
            .append("&customerEmail=${shopifySharedPreferences.username}")
            .append("&customerId=${shopifySharedPreferences.customerId}")
            .toString()
    }
}
