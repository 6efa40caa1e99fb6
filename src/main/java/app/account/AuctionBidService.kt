package app.account

import app.product.ProductsService
import app.storage.CustomerSessionPreferences
import app.venn.VennApiClient
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Groups the API client, session preferences and product lookup used to load auction bids.
 */
class AuctionBidService(
    val endpoint: VennApiClient,
    val shopifySharedPreferences: CustomerSessionPreferences,
    val productsService: ProductsService
) {
    /**
     * The product's bid count, fetched at once and then every 5 seconds (the product poll's
     * interval) while collected; a newer tick drops a fetch still running.
     */
    fun bidCountFlow(productId: String): Flow<Int> =
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .switchMap { endpoint.service.getAuctionBidCount(productId) }
            .map { it.count }
            .asFlow()
}
