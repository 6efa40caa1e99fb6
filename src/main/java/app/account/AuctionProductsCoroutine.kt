package app.account

import com.dorravex.library.product.Product
import com.dorravex.model.AuctionBid

// Fetches the products the given bids were placed on
suspend fun AuctionBidService.fetchAuctionProducts(
    auctionBids: List<AuctionBid>
): List<Product> {
    // Sends one product id per bid, in bid order, so duplicate bids on one product repeat its id.
    return productsService.fetchProductsByIds(
        auctionBids.map { it.productId }
    )
}
