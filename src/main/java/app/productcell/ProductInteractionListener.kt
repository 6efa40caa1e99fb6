/*
 * Callbacks for product clicks, wishlist adds, quantity changes and long presses; long presses are
 * ignored unless overridden.
 */
package app.productcell

import app.product.options.ProductState

interface ProductInteractionListener {
    fun onProductClicked(product: ProductState, productPosition: Int)
    fun onAddToWishlist(ps: ProductState)
    fun onQuantityIncremented(ps: ProductState)
    fun onQuantityDecremented(ps: ProductState)
    fun onProductLongPressed(product: ProductState) {}
}
