/*
 * Records a product as recently viewed when the new state carries a different, non-null product
 * than the previous state, then returns the new state unchanged.
 */
package app.pdp.setup

import com.dorravex.presentation.pdp.PDPViewModel

class ModularViewChangeHandler(
    private val viewModel: PDPViewModel
) {
    suspend operator fun invoke(
        previousProductState: ProductState,
        event: ProductState
    ): ProductState {
        if (previousProductState.product != event.product) {
            event.product?.let { product ->
                viewModel.recentlyViewedRepository.onResult(product.id)
            }
        }
        return event
    }
}
