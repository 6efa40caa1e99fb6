/*
 * Passes each ProductVariationState it receives to the fragment's view model as the selected
 * variation.
 */
package app.modular.product

import app.product.options.ProductVariationState

class ViewModelEventForwarder(private val receiver: ProductFragment) : Function1<ProductVariationState, Unit> {
    override fun invoke(event: ProductVariationState) { receiver.viewModel.updateSelectedVariation(event) }
}
