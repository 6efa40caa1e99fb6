/*
 * Adapts product cell callbacks for ordered products: only a click does anything, opening the
 * product by id through the router.
 */
package app.orders

import app.productcell.ProductInteractionListener
import app.product.options.ProductState
import app.ui.util.BasketDialogListener

class ProductActionListener(
  private val router: BasketDialogListener
) : ProductInteractionListener {

  /**
   * A tap on an ordered product opens it; the other interactions are ignored.
   */
  override fun onProductClicked(product: ProductState, productPosition: Int) {
    // productPosition is not used; only the product id reaches the router.
    router.openProduct(
      product.id
    )
  }

  override fun onAddToWishlist(product: ProductState) {
  }

  override fun onQuantityIncremented(product: ProductState) {
  }

  override fun onQuantityDecremented(product: ProductState) {
  }

  override fun onProductLongPressed(product: ProductState) {
  }
}
