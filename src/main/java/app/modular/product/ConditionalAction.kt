/*
 * Runs the wrapped action only if the state captured at construction has a selected variation.
 */
package app.modular.product

import app.productview.state.ProductViewState

class ConditionalAction(
        private val source : ProductViewState,
        private val action : () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A state other than Ready throws ClassCastException here instead of skipping the action.
        if ((source as ProductViewState.Ready).selectedVariation != null) {
            action()
        }
    }
}
