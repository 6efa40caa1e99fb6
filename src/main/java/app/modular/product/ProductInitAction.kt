package app.modular.product

/**
 * Dismisses the fragment's sheet each time this callback is invoked.
 */
class ProductInitAction(private val receiver: ProductFragment) : Function0<Unit> {
    override fun invoke() = receiver.dismiss()
}
