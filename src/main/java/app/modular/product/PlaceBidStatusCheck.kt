/*
 * Fetches the product again by the Ready state's product id and reports whether it is an auction
 * product.
 */
package app.modular.product

import app.checkout.isAuctionProduct
import app.productview.state.ProductViewState
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirstOrNull

class PlaceBidStatusCheck(view: VFixedWidthButton, state: ProductViewState.Ready) {
    private val view: VFixedWidthButton = view
    private val state: ProductViewState.Ready = state

    suspend fun check(): Boolean {
        // Errors become an empty stream, so awaitFirstOrNull gets null and check() answers false
        // rather than throwing.
        return view.productService.get().fetchProduct(state.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()?.let {
            it.isAuctionProduct
        } ?: false
    }
}
