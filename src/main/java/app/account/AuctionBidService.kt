package app.account

import app.product.ProductsService
import app.storage.CustomerSessionPreferences
import app.venn.VennApiClient

/**
 * Groups the API client, session preferences and product lookup used to load auction bids.
 */
class AuctionBidService(
    val endpoint: VennApiClient,
    val shopifySharedPreferences: CustomerSessionPreferences,
    val productsService: ProductsService
) {
}
