/*
 * Clears stored user state at three levels. resetResettables deletes the cached config file and
 * resets each injected Resettable. clearUserSession drops the customer, address and credentials,
 * queues the topic subscription worker and logs out of Facebook. clearAllData also empties every
 * stored list, then runs the other two in that order.
 */
package app.core

import account.AddressRepository
import app.config.Resettable
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.Lazy
import app.config.VennSharedPreferences
import app.account.LoginRepository
import app.storage.CustomerSessionPreferences
import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker

class UserDataReset(
    private val fileStore: ConfigFileCache,
    private val vennSharedPreferences: VennSharedPreferences,
    private val shopifySharedPreferences: CustomerSessionPreferences,
    private val shopifyAddressService: AddressRepository,
    private val loginRepository: LoginRepository,
    private val resettables: Lazy<Set<Resettable>>,
) {
    fun resetResettables() {
        // The file is looked up in the app's private files directory. deleteFile returns false
        // when it is absent, and that result is ignored.
        fileStore.context.deleteFile(fileStore.fileName)
        // Because the set is Lazy, it is only resolved on the first reset, not when this class is
        // built.
        resettables.get().forEach { it.reset() }
    }

    /**
     * Clears the customer, cached address and stored credentials, updates the topic
     * subscriptions and logs out of Facebook.
     */
    fun clearUserSession() {
        vennSharedPreferences.apply {
            customer = null
            businessRegistration = null
        }

        shopifyAddressService.cachedAddress = null

        shopifySharedPreferences.apply {
            username = null
            setPassword(null)
            customerShopifyAccessToken = null
            customerId = null
            setPassword(null)
        }

        // Runs the topic subscription worker, which drops the signed-out user's topics.
        WorkManager.getInstance(loginRepository.application).enqueue(OneTimeWorkRequest.from(PushNotificationTopicSubscriptionWorker::class.java))
        loginRepository.facebookAuthService.logOut()
    }

    fun clearAllData() {
        vennSharedPreferences.apply {
            customer = null
            businessRegistration = null

            // Lists are set to empty rather than null, while the selected currency is set to null.
            recentlyViewed = emptyList()

            newBasket = emptyList()
            basket = emptyList()
            shippingDestinations = emptyList()
            restockNotifications = emptyList()
            improvedBookmarks = emptyList()
            bookmarks = emptyList()
            currencyCodeSelected = null
        }

        // This repeats the customer clearing done above, then signs out before resetting the
        // cached config and resettables.
        clearUserSession()
        resetResettables()
    }
}
