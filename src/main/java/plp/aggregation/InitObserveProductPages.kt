package plp.aggregation

import androidx.lifecycle.viewModelScope
import com.dorravex.presentation.plp.ProductsListViewModel
import app.product.ProductQuery
import app.productlist2.ProductListItem
import app.productlist2.ProductListState
import filters.FilterSelection
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
/**
 * Observes product pages from [ProductsListViewModel.productPager] and publishes each emission
 * as list state through [ProductsListViewModel.mutableState].
 *
 * Failures while starting the observation are logged.
 */
internal class InitObserveProductPages(
    private val viewModel: ProductsListViewModel,
    private val query: FeedSource,
) {
    /**
     * Returns as soon as the collector is launched; the collection keeps running in the view model
     * scope until that scope is cancelled.
     */
    suspend operator fun invoke() {
        try {
            // The try only covers building and launching the flow; errors raised while pages are
            // emitted reach the catch operator instead.
            viewModel.productPager.observeAggregatedFeed(query)
                .onEach(InitMapPagesToState(viewModel)::invoke)
                .catch { error -> InitLogPagesError().invoke(error) }
                .flowOn(viewModel.dispatcherProvider.dispatcher)
                .launchIn(viewModel.viewModelScope)
        } catch (e: Exception) {
            Timber.e(e, "Failed to observe product pages")
        }
    }

    /**
     * Maps a page emission to [ProductListState.Ready].
     *
     * Updates [ProductsListViewModel.currentQuery] and [ProductsListViewModel.mutableState] with the
     * current products, category name, theme, basket count, filter flag and pagination flag.
     *
     * @param state Page emission containing query, products, filters, and fetch flag.
     */
    private class InitMapPagesToState(
        private val viewModel: ProductsListViewModel,
    ) {
        /**
         * Runs on the background dispatcher set by flowOn, so the state is written from a
         * background thread.
         */
        operator fun invoke(state: ProductsListState) {
            val query = state.productQuery
            viewModel.currentQuery.set(query)

            // Only category queries carry a category; otherwise the name stays empty
            val category = (query as? ProductQuery.Category)?.category
            val products = state.products
            val basketCount = state.basketItemCount
            val filterSelection = state.filterSelection
            val canFetchMore = state.canFetchMore
            // Keeps the orientation already shown in a Ready state, so a new page does not reset
            // the layout; before the first Ready state it falls back to the initial orientation.
            val orientation = (viewModel.state.value as? ProductListState.Ready)?.orientation
                ?: viewModel.orientation

            // Wishlist membership is looked up for every product on every emission, so flags
            // follow the repository rather than the previous state.
            val productItems = products.map { product ->
                ProductListItem.ProductRow(
                    product = viewModel.productStateMapper.createCell(
                        product,
                        viewModel.wishlistRepository.isBookmarked(product.id),
                    ),
                )
            }

            // Each emission replaces the whole Ready state, including the category name, which is
            // empty for non-category queries.
            viewModel.mutableState.postValue(
                ProductListState.Ready(
                    title = category?.name ?: "",
                    products = productItems,
                    orientation = orientation,
                    navigationBarTheme = viewModel.vennConfig.theme.productList?.navigationBar,
                    basketProductsCount = basketCount,
                    hasFiltersApplied = filterSelection != FilterSelection.EMPTY,
                    canFetchMore = canFetchMore,
                ),
            )
        }
    }

    /**
     * Logs failures of the page observation.
     *
     * Does not emit error state; failures are logged only.
     *
     * @param error Throwable from the page observation.
     */
    private class InitLogPagesError {
        /**
         * Runs after the flow has ended, so no further pages are collected once this logs.
         */
        operator fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }
}
