package app.pdp.setup

import app.productview.state.ProductViewState
import com.dorravex.presentation.pdp.PDPViewModel

class ModularViewEventHandler(
    private val viewModel: PDPViewModel
) {
    suspend operator fun invoke(
        event: ProductViewState
    ): PDPState {
        // Maps loading and not-found straight across; only a ready state needs the view model's
        // mapper.
        return when (event) {
            ProductViewState.NotFound -> PDPState.NotFound
            ProductViewState.Loading -> PDPState.Loading
            is ProductViewState.Ready -> viewModel.pdpStateMapper.map(event)
        }
    }
}
