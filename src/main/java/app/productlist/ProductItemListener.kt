/*
 * Routes each cell interaction to the fragment's view model, either by calling a view-model method
 * directly or by posting a ProductListAction to its mutableActions.
 */
package app.productlist

import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import app.productlist2.ProductListAction

class ProductItemListener(val fragment: ProductListFragment) : ProductInteractionListener {

    /**
     * A tap on the view-based cell's card opens the product, as onAddToWishlist does for the
     * Compose cells.
     */
    override fun onProductClicked(product: ProductState, productPosition: Int) {
        fragment.viewModel.onProductClicked(product)
    }

    override fun onAddToWishlist(product: ProductState) {
        fragment.viewModel.onProductClicked(product)
    }

    override fun onQuantityIncremented(product: ProductState) {
        // This posts an action instead of calling a method; the fragment observes
        // viewModel.actions with a ProductListObserver, and only the product id travels with it.
        fragment.viewModel.mutableActions.setValue(
            ProductListAction.DisplayRestockNotificationSheet(product.id))
    }

    override fun onQuantityDecremented(product: ProductState) {
        fragment.viewModel.addToBasket(product)
    }

    override fun onProductLongPressed(product: ProductState) {
        fragment.viewModel.addToWishlist(product)
    }
}
