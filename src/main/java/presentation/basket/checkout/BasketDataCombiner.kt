/*
 * Builds the ready checkout state from a list of product and basket item pairs. It pulls a cell
 * mapper, bookmark repository, currency provider and store config out of the view model's config
 * repository. Basket entries with a positive quantity become sorted cells, and upsell products not
 * already in the basket become cells with no known quantity. The total is summed from variation
 * prices over every pair, and the store's info message, if present, becomes the banner list.
 */
package presentation.basket.checkout

import app.bookmarks2.BookmarkRepository
import checkout.CheckoutState
import checkout.ItemComparator
import checkout.PaymentState
import com.dorravex.library.product.Product
import com.dorravex.model.BasketItem
import com.dorravex.presentation.basket.BasketViewModel
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import java.math.BigDecimal
import app.product.options.QuantityState
import plp.aggregation.ProductCellMapper
import unnamed.priceFor

internal class BasketDataCombiner(private val viewModel: BasketViewModel) {
    suspend fun combine(
        pairs: List<Pair<Product, BasketItem>>,
        isGooglePayEnabled: Boolean,
        upsellProducts: List<Product>
    ): CheckoutState.Ready {
        // The config slots are typed, so these casts always hold.
        val cellMapper = viewModel.configRepository.tertiary as ProductCellMapper
        val bookmarkRepository = viewModel.configRepository.primary as BookmarkRepository
        // An entry with zero or negative quantity yields null and is dropped, and a variation id
        // with no match gives an empty variation name.
        val basketItems = pairs.mapNotNull { (product, item) ->
            val quantity = item.quantity.takeIf { it > 0 }
            quantity?.let {
                val bookmarked = bookmarkRepository.isBookmarked(product.id)
                val variationName = product.variations.firstOrNull { v -> v.variationId == item.variationId }?.variationName.orEmpty()
                cellMapper.createCell(product, bookmarked, QuantityState.Known(it, item.variationId, variationName))
            }
        }.sortedWith(ItemComparator())
        // Upsell products that are already in the basket are left out.
        val validUpsellProducts = upsellProducts.filterNot { it.id in pairs.map { it.second.productId } }
        val upsellProductsEntries = validUpsellProducts.map { 
           cellMapper.createCell(
               it,
               bookmarkRepository.isBookmarked(it.id),
               QuantityState.Unknown
           )
        }
        // Each pair adds unit price times quantity, with a missing variation counting as "0"; a
        // price of "2.50" at quantity 3 adds 7.50. The fold runs over all pairs, not only those
        // kept as cells above.
        val basketTotal = pairs.fold(BigDecimal.ZERO) { acc, (product, item) ->
            val variation = product.variations.firstOrNull { it.variationId == item.variationId }
            val price = variation?.let { it.priceFor(viewModel.configRepository.secondary as StoreCurrencyProvider) } ?: "0"
            acc + (BigDecimal(price) * BigDecimal(item.quantity))
        }
        val storeConfig = viewModel.configRepository.quaternary as StoreConfig
        val checkoutBannerMessage = storeConfig.infoConfig.message
        // A null message gives an empty list rather than a list holding null.
        val items = checkoutBannerMessage?.let { listOf(it) } ?: emptyList()
        // Payment starts idle, and the Google Pay flag is passed on to buildOptions.
        return CheckoutState.Ready(
            basketTotal, basketItems, upsellProductsEntries, 
            viewModel.configRepository.buildOptions(isGooglePayEnabled), PaymentState.IDLE, items
        )
    }
}
