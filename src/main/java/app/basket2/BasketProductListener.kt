/*
 * Maps product cell gestures in the basket to the fragment's view model: a click sets the item's
 * quantity in basketRepository, a wishlist tap emits CheckoutAction.ToProduct, and a long press
 * toggles a bookmark. The increment and decrement callbacks do nothing.
 */
package app.basket2

import checkout.CheckoutAction
import app.product.options.ProductState
import app.product.options.QuantityState
import app.productcell.ProductInteractionListener

class BasketProductListener(
    private val fragment: BasketFragment
) : ProductInteractionListener {

    override fun onProductClicked(product: ProductState, quantity: Int) {
        with(fragment.viewModel) {
            // The cast requires basketQuantity to be QuantityState.Known; any other state throws
            // ClassCastException before the update.
            basketRepository.updateItem(
                product.id,
                (product.basketQuantity as QuantityState.Known).variationId,
                quantity
            )
        }
    }

    override fun onQuantityDecremented(product: ProductState) = Unit

    override fun onQuantityIncremented(product: ProductState) = Unit

    override fun onAddToWishlist(product: ProductState) {
        with(fragment.viewModel) {
            mutableEvents.value =
                CheckoutAction.ToProduct(product.id)
        }
    }

    override fun onProductLongPressed(product: ProductState) {
        with(fragment.viewModel) {
            bookmarkRepository.toggleBookmark(
                product.id,
                null
            )
        }
    }
}
