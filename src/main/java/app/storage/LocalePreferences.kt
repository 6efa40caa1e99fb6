/*
 * Reads the chosen language and store location from a private preferences file and writes a store
 * key override to it. Both readers return null while their keys are absent.
 */
package app.storage

import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit

class LocalePreferences(context: Context) {

    @JvmField
    val preferences = context.getSharedPreferences(LOCALE_SHARED_PREFERENCES, MODE_PRIVATE)

    // FILE NAME AND KEYS
    companion object {
        private const val LOCALE_SHARED_PREFERENCES = "LOCALE_SHARED_PREFERENCES"
        private const val STORE_LOCATION_SELECTED = "storeLocationSelected"
        private const val LANGUAGE_SELECTED = "languageSelected"
        private const val STORE_KEY_OVERRIDE = "storeKeyOverride"
    }

    val languageSelected: String?
        get() = preferences.getString(LANGUAGE_SELECTED, null)

    val storeLocationSelected: String?
        get() = preferences.getString(STORE_LOCATION_SELECTED, null)

    fun setStoreKeyOverride(value: String?) {
        // Null removes the override key.
        preferences.edit { putString(STORE_KEY_OVERRIDE, value) }
    }
}
