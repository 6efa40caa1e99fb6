@file:JvmName("PriceFormatter")

package unnamed

import app.config.StoreCurrencyProvider
import com.dorravex.library.product.ProductVariationConfig

/**
 * A variation's price in the selected currency, as a plain number ("25.0"): the amount the
 * variation lists for that currency, else its own price.
 */
fun ProductVariationConfig.priceFor(currencyProvider: StoreCurrencyProvider): String =
    (prices.firstOrNull { it.currencyCode == currencyProvider.currencyCode }?.amount ?: price).toString()

/**
 * The original (before discount) price in the selected currency, as a plain number; null when the
 * variation has none.
 */
fun ProductVariationConfig.originalPriceFor(currencyProvider: StoreCurrencyProvider): String? =
    (originalPrices.firstOrNull { it.currencyCode == currencyProvider.currencyCode }?.amount ?: originalPrice)?.toString()

/**
 * The compare-at (before discount) price in the selected currency, as a plain number; null when
 * the variation has none. The same as originalPriceFor.
 */
fun ProductVariationConfig.compareAtPriceFor(currencyProvider: StoreCurrencyProvider): String? =
    originalPriceFor(currencyProvider)
