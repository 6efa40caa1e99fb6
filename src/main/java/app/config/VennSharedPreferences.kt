/*
 * Declares the app's stored values as properties. Most of them are nullable, so callers must
 * handle a value that was never stored. The names, email, phone, bookmarks and the topic list are
 * non-null.
 */
package app.config

import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.model.BasketItem
import com.dorravex.model.Bookmark
import com.dorravex.model.BusinessRegistration
import com.dorravex.model.Customer
import com.dorravex.model.LegacyBasketItem
import com.dorravex.model.RestockNotificationRecord

/**
 * The app's own stored data: the customer's details, basket, wishlist, recently viewed products,
 * push token and topics. Implemented by SharedPreferencesAppDataStore.
 */
interface VennSharedPreferences {
    /**
     * Nullable, unlike bookmarks further down, so an unset list reaches callers as null.
     */
    var recentlyViewed: List<String>?
    var selectedHomeScreen: LinkConfig?
    var email: String
    /**
     * Non-null, so an implementation must return some String even before any name has been saved.
     */
    var firstName: String
    var lastName: String
    var phone: String
    var customer: Customer?
    var businessRegistration: BusinessRegistration?
    val fcmToken: String?
    var restockNotifications: List<RestockNotificationRecord>?
    var newBasket: List<BasketItem>?
    var improvedBookmarks: List<Bookmark>?
    var basket: List<LegacyBasketItem>?
    var shippingDestinations: List<String>?
    var bookmarks: List<String>
    var currencyCodeSelected: String?
    var finalAbandonedBasketNotificationScheduledAt: Long?

    fun putFcmToken(token: String)

    /**
     * Returns a non-null list, unlike the nullable list properties above.
     */
    fun getSubscribedProductsFromOrdersNotificationTopics(): List<String>

    fun putSubscribedProductsFromOrdersNotificationTopics(topics: List<String>)
}
