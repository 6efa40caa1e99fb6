/*
 * Logs the click and records an influenced_by_loyalty_lion event with the stored customer's id and
 * email. It then shows a router prompt built from the dashboard URL and the given endpoint.
 */
package account2

import androidx.core.os.bundleOf
import timber.log.Timber
class LoyaltyLionClick(private val owner: AccountFragment2, private val endpoint: String): () -> Unit {
    override fun invoke() {
        Timber.d("Clicked loyalty lion")
        // With no stored customer, the event is skipped but the prompt still opens.
        owner.vennSharedPreferences.customer?.let {
            owner.cartStore.logEvent(
                "influenced_by_loyalty_lion",
                bundleOf(
                    "customer_id" to it.id,
                    "customer_email" to it.email,
                )
            )
        }
        // Opens the Loyalty Lion dashboard under the API base url
        val dashboardPath = owner.localeManager.buildDashboardUrl()
        owner.router.showPrompt(owner.appConstants.baseUrl + dashboardPath, endpoint)
    }
}
