/*
 * Pushes a checkout state straight into the view model's mutable view state via setValue.
 */
package presentation.basket.checkout

import checkout.CheckoutState
import com.dorravex.presentation.basket.BasketViewModel

internal class BasketStateUpdater(private val viewModel: BasketViewModel) {
    fun update(state: CheckoutState) = viewModel.mutableViewState.setValue(state)
}
