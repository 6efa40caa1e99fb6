/*
 * Toggles a product's wishlist bookmark from a list cell. It fetches the product on the view
 * model's dispatcher, toggles the bookmark in the wishlist repository, then rewrites the matching
 * rows of the current Ready list state. A null fetch result skips all of this.
 */
package plp.aggregation

import com.dorravex.presentation.plp.ProductsListViewModel
import app.product.options.ProductState
import app.productlist2.ProductListItem
import app.productlist2.ProductListState
import kotlinx.coroutines.withContext
import app.rx.awaitFirstCatching

internal class AddToWishlistCoroutine(
	private val viewModel: ProductsListViewModel,
	private val item: ProductState,
) {
	suspend operator fun invoke() {
		val product = withContext(viewModel.dispatcherProvider.dispatcher) {
			AddToWishlistFetchCoroutine(viewModel, item).invoke()
		}?.also {
			// The new flag is the inverse of the cell's snapshot; it is not read back from the
			// repository after the toggle.
			val willBeInWishlist = !item.isInWishlist
			viewModel.wishlistRepository.toggleBookmark(it.id, null)
			(viewModel.state.value as? ProductListState.Ready)?.let { current ->
				val updatedItems = current.products.map { listItem ->
					when {
						// Only product rows whose id equals the fetched product's id change; other
						// rows stay as they are. If the state is not Ready, the bookmark still
						// toggles but no state is written.
						listItem is ProductListItem.ProductRow &&
								listItem.product.id == it.id ->
							ProductListItem.ProductRow(
								listItem.product.copy(isInWishlist = willBeInWishlist),
							)
						else -> listItem
					}
				}

				viewModel.mutableState.setValue(
					current.copy(products = updatedItems),
				)
			}
		}
	}

	private class AddToWishlistFetchCoroutine(
		private val viewModel: ProductsListViewModel,
		private val item: ProductState,
	) {
		suspend operator fun invoke() =
			awaitFirstCatching(viewModel.productRepository.fetchProduct(item.id))
	}
}
