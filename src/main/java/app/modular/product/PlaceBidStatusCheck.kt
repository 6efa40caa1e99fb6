package app.modular.product

import app.auction.isAuctionProduct
import app.coroutines.awaitOrNull
import app.productview.state.ProductViewState

class PlaceBidStatusCheck(view: LinkFooterView, state: ProductViewState.Ready) {
    private val view: LinkFooterView = view
    private val state: ProductViewState.Ready = state

    suspend fun check(): Boolean {
        // Yields false when the fetch fails or returns no product, and otherwise the product's
        // auction status.
        return view.productService.get().fetchProduct(state.product.id).awaitOrNull()?.let {
            isAuctionProduct(it)
        } ?: false
    }
}
