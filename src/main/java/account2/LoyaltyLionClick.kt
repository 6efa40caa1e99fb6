package account2

import timber.log.Timber
/**
 * Click handler for the Loyalty Lion row; logs an analytics event, then opens the dashboard
 * prompt.
 */
class LoyaltyLionClick(private val owner: AccountFragment2, private val endpoint: String): () -> Unit {
    override fun invoke() {
        Timber.d("Clicked loyalty lion")
        // With no signed-in customer the analytics event is skipped, but the dashboard still
        // opens.
        owner.analytics.cartStore.customer?.let {
            owner.analytics.logEvent(
                "influenced_by_loyalty_lion",
                mutableMapOf(
                    "customer_id" to it.id,
                    "customer_email" to it.email,
                )
            )
        }
        // Opens the Loyalty Lion dashboard under the API base url
        val dashboardPath = owner.loyaltyLionRequestFactory.buildDashboardUrl()
        owner.router.showPrompt(owner.appConstants.endpointUrl + dashboardPath, endpoint)
    }
}
