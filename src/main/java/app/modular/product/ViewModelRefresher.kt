package app.modular.product

/**
 * Looks up viewModel on each call, then asks it to refresh.
 */
class ViewModelRefresher(private val receiver: ProductFragment) : Function0<Unit> {
    override fun invoke() { receiver.viewModel.refresh() }
}
