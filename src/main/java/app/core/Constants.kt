/*
 * Resolves the store key: a non-empty "storeKeyOverride" preference wins, and null or "" falls
 * back to the store_key resource.
 */
package app.core

import android.content.Context
import com.lazyoaf.android.R
import app.storage.LocalePreferences

class Constants(val context: Context, val localeSharedPreferences: LocalePreferences) {
    fun getStoreKey() = localeSharedPreferences.preferences.getString("storeKeyOverride", null)
        .takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.store_key)
}
