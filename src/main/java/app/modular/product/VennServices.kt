package app.modular.product

import android.content.Context
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider

/**
 * Groups services for product views; the price formatter and currency provider may be null, so
 * callers must check them.
 */
class VennServices(
    val context: Context,
    val localFormat: PriceFormatter?,
    val vennConfig: StoreConfig,
    val currencySelectedService: StoreCurrencyProvider?
)
