package app.modular.product

import android.content.Context
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import com.dorravex.library.product.ProductVariationConfig

/**
 * Groups services for product views; the price formatter and currency provider may be null, so
 * callers must check them.
 */
class VennServices(
    val context: Context,
    val localFormat: PriceFormatter?,
    val vennConfig: StoreConfig,
    val currencySelectedService: StoreCurrencyProvider?
) {
    /**
     * The variation's price as a plain decimal string, e.g. "12.5": in the shopper's currency, or
     * the base price without a currency provider.
     */
    fun priceString(variation: ProductVariationConfig): String =
        (currencySelectedService?.let { variation.getCurrentPrice(it) } ?: variation.price)
            .toBigDecimal().toPlainString()
}
