/*
 * Publishes a product state to the view model's state flow, suspending while emit does.
 */
package app.pdp.setup

import com.dorravex.presentation.pdp.PDPViewModel

class ModularViewLoader(
    private val viewModel: PDPViewModel
) {
    suspend operator fun invoke(event: ProductState) {
        viewModel._state.emit(event)
    }
}
