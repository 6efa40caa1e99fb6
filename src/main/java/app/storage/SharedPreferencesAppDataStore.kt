/*
 * Backs the app's persisted data with a single SharedPreferences instance and maps each property
 * to a fixed key. Plain strings go through getString and putString, and string lists go through
 * the getStringList and putStringList helpers. Model objects and their lists go through
 * getParsable and setParsable. Most reads substitute a default when the key is absent, so several
 * nullable properties never read back as null.
 */
package app.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import app.config.VennSharedPreferences
import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.model.BasketItem
import com.dorravex.model.Bookmark
import com.dorravex.model.BusinessRegistration
import com.dorravex.model.Customer
import com.dorravex.model.LegacyBasketItem
import com.dorravex.model.RestockNotificationRecord
import prefs.getParsable
import prefs.getStringList
import prefs.putStringList
import prefs.setParsable

internal class SharedPreferencesAppDataStore(@JvmField val preferences: SharedPreferences) : VennSharedPreferences {

    override var recentlyViewed: List<String>?
        get() = preferences.getStringList("recentlyViewed")
        set(value) {
            // Null is stored as an empty list rather than removing the key.
            preferences.putStringList("recentlyViewed", value.orEmpty())
        }

    override var selectedHomeScreen: LinkConfig?
        get() = preferences.getParsable("selectedHomeScreen")
        set(value) {
            preferences.setParsable("selectedHomeScreen", value)
        }

    /**
     * An absent key reads as an empty string; the elvis operator covers getString's nullable
     * return type.
     */
    override var email: String
        get() = preferences.getString("email", "") ?: ""
        set(value) {
            // apply() updates the in-memory map at once and writes to disk asynchronously.
            preferences.edit().putString("email", value).apply()
        }

    override var firstName: String
        get() = preferences.getString("firstName", "") ?: ""
        set(value) {
            preferences.edit().putString("firstName", value).apply()
        }

    override var lastName: String
        get() = preferences.getString("lastName", "") ?: ""
        set(value) {
            preferences.edit().putString("lastName", value).apply()
        }

    override var phone: String
        get() = preferences.getString("phone", "") ?: ""
        set(value) {
            preferences.edit().putString("phone", value).apply()
        }

    override var customer: Customer?
        get() = preferences.getParsable("customer")
        set(value) {
            preferences.setParsable("customer", value)
        }

    override var businessRegistration: BusinessRegistration?
        get() = preferences.getParsable("businessRegistration")
        set(value) {
            preferences.setParsable("businessRegistration", value)
        }

    /**
     * Declared nullable, but it reads back an empty string, not null, when no token has been put.
     */
    override val fcmToken: String?
        get() = preferences.getString("fcmToken", "") ?: ""

    /**
     * When the key is absent or getParsable yields null, the getter returns an empty list; the
     * same fallback holds for the three list properties below.
     */
    override var restockNotifications: List< RestockNotificationRecord>?
        get() = preferences.getParsable<List<RestockNotificationRecord>>("restockNotifications") ?: emptyList()
        set(value) {
            preferences.setParsable("restockNotifications", value)
        }

    override var newBasket: List<BasketItem>?
        get() = preferences.getParsable<List<BasketItem>>("newBasket") ?: emptyList()
        set(value) {
            preferences.setParsable("newBasket", value)
        }

    override var improvedBookmarks: List<Bookmark>?
        get() = preferences.getParsable<List<Bookmark>>("improvedBookmarks") ?: emptyList()
        set(value) {
            preferences.setParsable("improvedBookmarks", value)
        }

    override var basket: List<LegacyBasketItem>?
        get() = preferences.getParsable<List<LegacyBasketItem>>("basket") ?: emptyList()
        set(value) {
            preferences.setParsable("basket", value)
        }

    override var shippingDestinations: List<String>?
        get() = preferences.getStringList("shippingDestinations")
        set(value) {
            // As with recentlyViewed, null becomes an empty list.
            preferences.putStringList("shippingDestinations", value.orEmpty())
        }

    /** The wishlist's product ids as older versions stored them; BookmarkRepository migrates them. */
    override var bookmarks: List<String>
        get() = preferences.getStringList("bookmarks")
        set(value) {
            // Unlike the nullable lists above, the value is non-null and is written as given.
            preferences.putStringList("bookmarks", value)
        }


    /**
     * Writes the given code; assigning null clears the stored code.
     */
    override var currencyCodeSelected: String?
        get() = preferences.getString("currencyCodeSelected", null)
        set(value) {
            preferences.edit { putString("currencyCodeSelected", value) }
        }

    /**
     * -1 marks that nothing is scheduled: assigning null writes -1 and reading -1 returns null,
     * while a stored value such as 5000 reads back unchanged.
     */
    override var finalAbandonedBasketNotificationScheduledAt: Long?
        get() = preferences.getLong("finalAbandonedBasketNotificationScheduledAt", -1).takeIf { it != -1L }
        set(value) {
        preferences.edit()
            .putLong("finalAbandonedBasketNotificationScheduledAt", value ?: -1)
            .apply()
    }

    override fun putFcmToken(token: String) {
        // This is the only writer of fcmToken here; edit { } applies asynchronously because commit
        // defaults to false.
        preferences.edit { putString("fcmToken", token) }
    }

    /**
     * Paired with the method below on one key; each put replaces the whole stored list.
     */
    override fun getSubscribedProductsFromOrdersNotificationTopics(): List<String> =
        preferences.getStringList("subscribedProductsFromOrdersNotificationTopics")

    override fun putSubscribedProductsFromOrdersNotificationTopics(topics: List<String>) =
        preferences.putStringList("subscribedProductsFromOrdersNotificationTopics", topics)
}
