package app.core

import account.AddressRepository
import app.config.Resettable
import app.config.VennSharedPreferences
import app.account.LoginRepository
import app.storage.CustomerSessionPreferences
import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker

/**
 * Clears stored user data at session or full-reset scope.
 */
class UserDataReset(
    private val fileStore: InfoConfigs,
    private val vennSharedPreferences: VennSharedPreferences,
    private val shopifySharedPreferences: CustomerSessionPreferences,
    private val shopifyAddressService: AddressRepository,
    private val loginRepository: LoginRepository,
    private val resettables: ak.a_2<Set<Resettable>>,
) {
    /**
     * Deletes the config file before resetting the registered resettables.
     */
    fun resetResettables() {
        fileStore.context.deleteFile(fileStore.fileName)
        // The set is fetched only now, at reset time.
        resettables.get().forEach { it.reset() }
    }

    /**
     * Clears the customer, cached addresses and stored credentials, stops topic-subscription work
     * and logs out of Facebook.
     */
    fun clearUserSession() {
        vennSharedPreferences.apply {
            customer = null
            businessRegistration = null
        }

        shopifyAddressService.cachedAddresses = null

        shopifySharedPreferences.apply {
            username = null
            password = null
            customerShopifyAccessToken = null
            customerId = null
            password = null
        }

        // Cancels the topic subscription worker so it no longer runs for the signed-out user.
        h4.j_2.b(loginRepository.context).a(g4.i_2.b(PushNotificationTopicSubscriptionWorker::class.java))
        loginRepository.facebookLoginManager.logOut()
    }

    /**
     * Adds baskets, bookmarks, history and currency choice on top of the session clear.
     */
    fun clearAllData() {
        vennSharedPreferences.apply {
            customer = null
            businessRegistration = null

            recentlyViewed = emptyList()

            newBasket = emptyList()
            basket = emptyList()
            shippingDestinations = emptyList()
            restockNotifications = emptyList()
            improvedBookmarks = emptyList()
            bookmarks = emptyList()
            currencyCodeSelected = null
        }

        // Session data is cleared after the preference lists, and resettables run last.
        clearUserSession()
        resetResettables()
    }
}
