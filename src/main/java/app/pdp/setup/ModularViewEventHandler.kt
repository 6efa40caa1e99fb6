/*
 * Converts a product view state into the state the page shows: NotFound and Loading map straight
 * across, and a Ready state goes through the view model's mapper.
 */
package app.pdp.setup

import app.productview.state.ProductViewState
import com.dorravex.presentation.pdp.PDPViewModel

class ModularViewEventHandler(
    private val viewModel: PDPViewModel
) {
    suspend operator fun invoke(
        event: ProductViewState
    ): ProductState {
        return when (event) {
            ProductViewState.NotFound -> ProductState.NotFound
            ProductViewState.Loading -> ProductState.Loading
            is ProductViewState.Ready -> viewModel.pdpStateMapper.map(event)
        }
    }
}
