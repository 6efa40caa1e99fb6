/*
 * Resolves language, locale and store country by checking saved preferences first, then the remote
 * config mappings, then device defaults. The switch methods write the choice back to preferences,
 * and switching to a clone store also wipes cached user data.
 */
package app.core

import app.config.LocaleStore
import app.config.StoreConfig
import app.storage.LocalePreferences
import com.neovisionaries.i18n.LanguageCode
import com.dorravex.model.config.InfoConfig
import java.util.Locale
import timber.log.Timber
import prefs.putString

/**
 * Resolves the selected language, locale and store country from the stored preferences and the remote config.
 */
class LocaleSelector(private val config: StoreConfig, private val localePrefs: LocalePreferences, private val cache: UserDataReset): LocaleStore
{
    /* Region */
    fun getCountryCode() = localePrefs.storeLocationSelected.ifNullOrEmpty {
        // if no default country specified, fall back to device country
        getDefaultCountryCode().ifNullOrEmpty { Locale.getDefault().country }
    }

    // Returns the country key whose store mapping equals the one under "default", skipping
    // "default" itself; e.g. {default: uk, GB: uk, US: us} gives GB. Returns null when nothing
    // matches.
    fun getDefaultCountryCode() = config.infoConfig.countryMappings["default"].let { defaultLocale ->
        config.infoConfig.countryMappings.entries.toList().firstOrNull { it.value == defaultLocale && it.key != "default" }?.key
    }
    /* Language */
    fun getDefaultLanguage() = if (config.infoConfig.supportedLanguages.contains(Locale.getDefault().language)) Locale.getDefault().language else "en"

    fun getSelectedLanguage() = localePrefs.languageSelected.ifNullOrEmpty { getDefaultLanguage() }

    // If the library cannot turn the code into a locale, the failure is caught by runCatching and
    // the device locale is used.
    override val locale: Locale get() = getSelectedLanguage().let { lang ->
        runCatching { LanguageCode.getByCode(lang).toLocale() }.getOrElse {
            Timber.e("Failed to convert language to locale: $lang")
            Locale.getDefault()
        }
    }

    // True unless the language is already in effect, either because it is saved or because nothing
    // is saved and it equals the default.
    fun isLanguageSwitchable(language: String) = getDefaultLanguage().let { default -> localePrefs.languageSelected.let { fromPrefs -> (fromPrefs == null && language == default || fromPrefs == language).not() } }

    /** Detect if it's not the default country to switch */
    fun isCountrySwitchable(country: String) = localePrefs.storeLocationSelected.let { default -> (default == null && country == getDefaultCountryCode() || default == country).not() }
    fun switchCountry(infoConfig: InfoConfig, countryCode: String) {
        val storeKey = infoConfig.countryMappings[countryCode]
        // A country with no store mapping is logged and leaves preferences unchanged.
        if (storeKey.isNullOrEmpty()) {
            Timber.e("Attempted to switch to country code that doesnt exist in mappings on startup")
        } else {
            localePrefs.preferences.putString("storeLocationSelected", countryCode)
            localePrefs.setStoreKeyOverride(storeKey)
        }
    }

    // Writes the override key directly, then clears all cached user data.
    fun switchToCloneStore(storeKey: String)
    {
        Timber.d("Force switching to clone store $storeKey")
        localePrefs.preferences.putString("storeKeyOverride", storeKey)
        Timber.d("Clearing cache")
        cache.clearAllData()
    }
}

/**
 * Uses the lazily computed default for both null and empty strings.
 */
private inline fun String?.ifNullOrEmpty(default: () -> String): String = if (isNullOrEmpty()) default() else this
