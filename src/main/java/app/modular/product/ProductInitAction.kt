package app.modular.product

/**
 * Runs the fragment's initialize each time this callback is invoked.
 */
class ProductInitAction(private val receiver: ProductFragment) : Function0<Unit> {
    override fun invoke() = receiver.initialize()
}
