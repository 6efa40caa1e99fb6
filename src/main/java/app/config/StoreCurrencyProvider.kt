/*
 * Resolves the active currency code, preferring the saved selection in preferences and falling
 * back to the configured default when none is saved.
 */
package app.config

class StoreCurrencyProvider(
    private val vennConfig: StoreConfig,
    private val vennSharedPreferences: VennSharedPreferences
) {
    val currencyCode: String
        get() = vennSharedPreferences.currencyCodeSelected ?: vennConfig.infoConfig.currencyCode
}
