/*
 * Keeps the signed-in customer's session fields in one named preferences store. Each field is a
 * property whose getter reads its key and whose setter writes the key through an edit block. Login
 * state is derived from the stored access token. Reset assigns null to every key, which clears all
 * four.
 */
package app.storage

import android.content.Context
import androidx.core.content.edit
import app.config.Resettable
import sharedprefs.NamedPreferences

class CustomerSessionPreferences(context: Context) : Resettable {
    @JvmField
    val preferences = NamedPreferences(
        context,
        "com.example.android",
        "shopify_shared_preferences.xml"
    )

    // KEYS
    companion object {
        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val CUSTOMER_ID = "customerId"
        private const val CUSTOMER_SHOPIFY_ACCESS_TOKEN = "customerShopifyAccessToken"
    }

    var customerId: String?
        get() = preferences.getString(CUSTOMER_ID, null)
        set(value) {
            // Stores the given id; assigning null clears the
            // stored id.
            preferences.edit { putString(CUSTOMER_ID, value) }
        }

    var customerShopifyAccessToken: String?
        get() = preferences.getString(CUSTOMER_SHOPIFY_ACCESS_TOKEN, null)
        set(value) {
            // Stores the given token; assigning null clears the
            // stored token.
            preferences.edit { putString(CUSTOMER_SHOPIFY_ACCESS_TOKEN, value) }
        }

    var username: String?
        get() = preferences.getString(USERNAME, null)
        set(value) {
            // As with the other setters, null removes the key, so the getter then returns null.
            preferences.edit { putString(USERNAME, value) }
        }

    fun setPassword(value: String?) {
        preferences.edit { putString(PASSWORD, null) }
    }

    /**
     * True only when the token is non-null and non-empty, so an empty string counts as logged out.
     */
    val isLoggedIn: Boolean
        get() = customerShopifyAccessToken.isNullOrEmpty().not()

    override fun reset() {
        username = null
        setPassword(null)
        customerShopifyAccessToken = null
        customerId = null
        setPassword(null)
    }
}
