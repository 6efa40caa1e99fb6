package presentation.basket.checkout

import app.bookmarks2.BookmarkRepository
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import checkout.PaymentMethodOptions
import plp.aggregation.ProductCellMapper

/**
 * What the Compose basket needs to build its state besides the basket itself: the bookmarks (for
 * the cells' wishlist marks), the selected currency, the cell mapper and the store config.
 */
class BasketConfigRepository(
    val primary: BookmarkRepository,
    val secondary: StoreCurrencyProvider,
    val tertiary: ProductCellMapper,
    val quaternary: StoreConfig
) {
    /**
     * Google Pay as given; the web checkout when the config asks for the checkout web view.
     */
    fun buildOptions(isGooglePayEnabled: Boolean): PaymentMethodOptions =
        PaymentMethodOptions(isGooglePayEnabled, quaternary.infoConfig.useCheckoutWebView)
}
