package app.login

import app.config.VennSharedPreferences
import intercom.IntercomHelper
import app.storage.SharedPreferencesAppDataStore
import app.user.UserDetailsReporter

class SessionCleaner(
    val vennSharedPreferences: VennSharedPreferences
) {
    /** Passes the stored user details on to the Intercom and user details helpers. */
    fun clearSession() {
        // This cast fails at runtime when the preferences are not a SharedPreferencesAppDataStore.
        val preferences = vennSharedPreferences as SharedPreferencesAppDataStore

        // Despite the method name, nothing is removed here; the stored email and names are only
        // passed on.
        IntercomHelper.registerUser(preferences.email)

        UserDetailsReporter.report(
            preferences.email,
            preferences.firstName,
            preferences.lastName
        )
    }
}
