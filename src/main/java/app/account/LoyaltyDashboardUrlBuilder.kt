package app.account

import app.core.Constants
import app.storage.CustomerSessionPreferences
import android.net.Uri

class LoyaltyDashboardUrlBuilder(
    private val storeKeyProvider: Constants,
    private val shopifySharedPreferences: CustomerSessionPreferences
) {

    /**
     * Returns a relative path; the email is URL encoded (its @ kept), the customer id is inserted as is, and
     * both show as "null" when absent.
     */
    fun buildDashboardUrl(): String {
        return StringBuilder()
            .append("/loyalty-lion/dashboard")
            .append("?storekey=${storeKeyProvider.getStoreKey()}")
            .append("&customerEmail=${Uri.encode("${shopifySharedPreferences.username}", "@")}")
            .append("&customerId=${shopifySharedPreferences.customerId}")
            .toString()
    }
}
