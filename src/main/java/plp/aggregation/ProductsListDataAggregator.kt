/*
 * Builds a live product-list state for a feed source. It first resolves the source into a product
 * query once, then combines products, filter selection and basket streams into one state. It also
 * tracks whether more products may be fetched by comparing each state with the one before it.
 */
package plp.aggregation

import app.product.ProductQuery
import app.product.ProductsService
import app.filters3.FilterRepository
import filters.FilterSelection
import app.category2.CategoryRepository
import app.config.CoroutineScopeProvider
import basket.BasketRepository
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext

class ProductsListDataAggregator @Inject constructor(
    private val productsService: ProductsService,
    private val filterOptionsRepository: FilterRepository,
    private val basketRepository: BasketRepository,
    private val categoriesService: CategoryRepository,
    private val dispatcherProvider: CoroutineScopeProvider
) {

    /**
     * Maps [FeedSource] coordinates into [ProductQuery]
     */
    private suspend fun FeedSource.toSource(): ProductQuery {
        return when (this) {
            is FeedSource.Search -> ProductQuery.Search(searchQuery)
            is FeedSource.Nosto -> when (type) {
                FeedSource.Nosto.NostoType.TRENDING -> ProductQuery.TrendingNow(listOf(tag))
                FeedSource.Nosto.NostoType.RECOMMENDED -> ProductQuery.Recommended(listOf(tag))
            }
            is FeedSource.Category -> {
                // Category is the only source that needs a lookup; it suspends until the category
                // stream emits its first value.
                val category = categoriesService.getCategory(categoryId).awaitFirst()
                ProductQuery.Category(category)
            }
            FeedSource.Empty -> ProductQuery.Empty
            FeedSource.RecentlyViewed -> ProductQuery.RecentlyViewed
        }
    }

    internal suspend fun observeAggregatedFeed(feedSource: FeedSource): Flow<ProductsListState> {

        val productQuery = withContext(dispatcherProvider.dispatcher) {
            feedSource.toSource()
        }

        val productsFlow = productsService.observeProducts(productQuery)

        // Only category queries have filters. Other queries get a single EMPTY selection, so
        // combine still gets a value from this stream.
        val filtersFlow = (if (productQuery is ProductQuery.Category) {
            filterOptionsRepository.observeFilters(productQuery.category.id)
        } else {
            Observable.just(FilterSelection.EMPTY)
        }).asFlow()

        // The load is started before basketState is observed; the state only exposes the item
        // count, taken from the basket list size.
        basketRepository.loadBasket()
        val basketFlow = basketRepository.basketState.asFlow()

        // Combine waits until each of the three streams has emitted once, then emits again
        // whenever any of them changes.
        val aggregatedFeed = combine(
            productsFlow,
            filtersFlow,
            basketFlow
        ) { products, selectedFilters, basketItems ->
            ProductsListState(
                productQuery = productQuery,
                products = products,
                basketItemCount = basketItems.size,
                filterSelection = selectedFilters,
                canFetchMore = true
            )
        }.flowOn(dispatcherProvider.dispatcher).runningReduce { previous, current ->
            // For the same query and filters the flag is set only when the number of products changed
            if (current.filterSelection == previous.filterSelection && current.productQuery == previous.productQuery) {
                // For example, 20 products followed by 20 gives false, while 20 followed by 40
                // gives true.
                current.copy(canFetchMore = previous.products.size != current.products.size)
            } else {
                // A new query or filter selection resets the flag so paging can start again.
                current.copy(canFetchMore = true)
            }
        }

        // The first state passes through runningReduce unchanged, with canFetchMore true.
        return aggregatedFeed
    }
}
