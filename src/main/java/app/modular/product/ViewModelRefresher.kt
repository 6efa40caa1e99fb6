package app.modular.product

/**
 * Looks up viewModel on each call, then asks it to add the selected variation to the bag.
 */
class ViewModelRefresher(private val receiver: ProductFragment) : Function0<Unit> {
    override fun invoke() { receiver.viewModel.addToBag() }
}
