/*
 * Turns a price into a localized currency string, taking the currency code from the currency
 * provider and the fraction digits from the store's info config.
 */
package app.config

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class PriceFormatter(
    private val vennConfig: StoreConfig,
    private val currencyProvider: StoreCurrencyProvider
) {

    fun formatPrice(price: BigDecimal?): String {
        // A null price yields an empty string rather than a formatted zero.
        if (price == null) return ""

        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(currencyProvider.currencyCode)
        // Minimum and maximum are set to the same value so the digit count is fixed; with 2, a
        // price of 5 shows two decimal places.
        format.minimumFractionDigits = vennConfig.infoConfig.currencyFractionDigits
        format.maximumFractionDigits = vennConfig.infoConfig.currencyFractionDigits

        return format.format(price)
    }
}
