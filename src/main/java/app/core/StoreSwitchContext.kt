/*
 * Groups dependencies for switching stores; StoreSwitchOrFilterFunction reads its store key
 * provider, locale selector and shared preferences.
 */
package app.core

import app.venn.VennApiClient
import com.dorravex.android.network.ProIPEndpoint
import app.config.VennSharedPreferences
import app.storage.LocalePreferences

class StoreSwitchContext(
    val storeKeyProvider: Constants,
    val storeSwitcher: AppNameProvider,
    val localeUtil: LocaleSelector,
    val countryCurrencyHelper: VennApiClient,
    val localeSharedPreferences: LocalePreferences,
    val vennSharedPreferences: VennSharedPreferences,
    val proIpEndpoint: ProIPEndpoint
)
