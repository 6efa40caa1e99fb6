package app.orders

import app.productcell.ProductInteractionListener
import app.product.options.ProductState
import app.ui.util.BasketDialogListener

class ProductActionListener(
  private val router: BasketDialogListener
) : ProductInteractionListener {

  /**
   * Adding to the wishlist only puts the product into a loading state; the other interactions are
   * ignored.
   */
  override fun onAddToWishlist(product: ProductState) {
    router.setLoading(
      product.id
    )
  }

  override fun onQuantityIncremented(product: ProductState) {
  }

  override fun onQuantityDecremented(product: ProductState) {
  }

  override fun onProductLongPressed(product: ProductState) {
  }
}
