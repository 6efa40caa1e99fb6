package app.ui.util

import java.util.Currency
import java.util.Locale

/**
 * Finds a country that uses a currency, so that a locale can be built whose number format parses
 * amounts in that currency (the auction bid entry uses it).
 */
object CurrencyCountryCodes {
    /**
     * The region code of the first available locale whose currency has this ISO 4217 code; an
     * empty string (no region) when none has it.
     */
    fun getCountryCode(currencyCode: String): String =
        Locale.getAvailableLocales().firstOrNull { locale ->
            locale.country.length == 2 &&
                runCatching { Currency.getInstance(locale)?.currencyCode }.getOrNull() == currencyCode
        }?.country ?: ""
}
