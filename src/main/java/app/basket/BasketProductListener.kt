/*
 * Turns product-cell gestures into basket updates, bookmark toggles, or navigation by calling the
 * public members of BasketFragment. Each call that changes stored data is followed by
 * refreshBasket, so the list shows the new state. The increment and decrement callbacks do
 * nothing.
 */
package app.basket

import app.product.options.ProductState
import app.product.options.QuantityState
import app.productcell.ProductInteractionListener

class BasketProductListener(private val fragment: BasketFragment) : ProductInteractionListener {
    override fun onProductClicked(product: ProductState, quantity: Int) {
        // The product's basketQuantity must be QuantityState.Known, or the cast throws
        // ClassCastException.
        fragment.basketRepository.updateItem(
            product.id,
            (product.basketQuantity as QuantityState.Known).variationId,
            quantity
        )
        fragment.refreshBasket()
    }

    override fun onProductLongPressed(product: ProductState) {
        fragment.bookmarkRepository.toggleBookmark(product.id, null)
        fragment.refreshBasket()
    }

    override fun onAddToWishlist(product: ProductState) {
        // Opens the product page by id rather than changing any bookmark.
        fragment.router.openProduct(product.id)
    }

    override fun onQuantityDecremented(product: ProductState) {}
    override fun onQuantityIncremented(product: ProductState) {}
}
