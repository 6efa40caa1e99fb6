/*
 * Adds a product to the basket from a list cell. It fetches the full product on the view model's
 * dispatcher, picks its cheapest in-stock variation, adds one unit through the basket repository
 * and publishes the repository's result as a list action.
 */
package plp.aggregation

import com.dorravex.presentation.plp.ProductsListViewModel
import app.product.options.ProductState
import app.productlist2.ProductListAction
import kotlinx.coroutines.withContext
import app.rx.awaitFirstCatching

internal class AddToBasketCoroutine(
	private val viewModel: ProductsListViewModel,
	private val item: ProductState,
) {
	suspend operator fun invoke() {
		// A null fetch result returns early, so nothing is added and no action is published.
		val product = withContext(viewModel.dispatcherProvider.dispatcher) {
			AddToBasketFetchCoroutine(viewModel, item).invoke()
		} ?: return
		val cheapestInStock = product.findCheapestInStockVariation()
		val result = viewModel.basketRepository
			.addItem(product, cheapestInStock?.variationId.orEmpty(), 1)
		viewModel.mutableActions.setValue(ProductListAction.AddToBasketResult(result))
	}

	private class AddToBasketFetchCoroutine(
		private val viewModel: ProductsListViewModel,
		private val item: ProductState,
	) {
		suspend operator fun invoke() =
			awaitFirstCatching(viewModel.productRepository.fetchProduct(item.id))
	}
}
