/*
 * Opens a product from a list cell. It fetches the product on the view model's dispatcher and,
 * when the result is not null, emits a GoToProduct action.
 */
package plp.aggregation

import com.dorravex.library.product.Product
import com.dorravex.presentation.plp.ProductsListViewModel
import app.product.options.ProductState
import app.productlist2.ProductListAction
import kotlinx.coroutines.withContext
import app.rx.awaitFirstCatching

internal class ProductClickedCoroutine(
	private val viewModel: ProductsListViewModel,
	private val item: ProductState,
) {
	suspend operator fun invoke() {
		withContext(viewModel.dispatcherProvider.dispatcher) {
			ProductClickedFetchCoroutine(viewModel, item).invoke()
		}?.let {
			// This runs after withContext returns, so the action is set on the caller's context.
			// It carries the fetched product's id, not item.id.
			viewModel.mutableActions.setValue(
				ProductListAction.GoToProduct(it.id),
			)
		}
	}

	private class ProductClickedFetchCoroutine(
		private val viewModel: ProductsListViewModel,
		private val item: ProductState,
	) {
		suspend operator fun invoke(): Product? =
			awaitFirstCatching(viewModel.productRepository.fetchProduct(item.id))
	}
}
