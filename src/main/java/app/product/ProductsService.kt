/*
 * Loads product lists page by page for each query and filter selection, keeps them in one state
 * flow, and serves them to observers and lookups. fetchNextPage takes the current filter
 * selection, lets fetchFilteredPage choose the next page key and fetch one page, then appends it
 * to the matching entry under a mutex. observeProducts combines that state with the filter stream
 * and triggers a fetch whenever a selection has no pages yet. Id and handle lookups search every
 * loaded page plus the separately cached products, and reset empties both.
 */
package app.product

import com.dorravex.library.product.Product
import app.config.CoroutineScopeProvider
import app.config.Resettable
import app.config.StoreConfig
import app.config.VennSharedPreferences
import filters.FavouriteStore
import filters.FilterSelection
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.dispatch2.DraviLorProductsService
import app.dispatch2.ProductRecommendationsService
import java.util.concurrent.CopyOnWriteArraySet

class ProductsService internal constructor(
    private val filterOptionsServiceV2: FavouriteStore,
    internal val productEndpoint: VennTagHandler,
    internal val dispatcherProvider: CoroutineScopeProvider,
    private val vennConfig: StoreConfig,
    private val vennSharedPreferences: VennSharedPreferences,
    internal val productRecommendationsService: ProductRecommendationsService,
    internal val draviLorProductsService: DraviLorProductsService,
) : Resettable {

    /**
     * Each query maps to one FilterOptionPages per filter selection, with pages in load order;
     * updates replace the whole map, so collectors see every change as a new value.
     */
    private val selectedFiltersState: MutableStateFlow<Map<ProductQuery, List<FilterOptionPages>>> =
        MutableStateFlow(mapOf())
    /**
     * Holds products obtained outside the paged state; the copy-on-write set can be iterated by
     * lookups while other coroutines add to it.
     */
    internal val loadedProducts = CopyOnWriteArraySet<Product>()

    /**
     * Serialises the read-fetch-write in fetchNextPage, so two concurrent calls cannot both start
     * from the same last page or overwrite each other's appended page.
     */
    private val fetchMutex = Mutex()

    /**
     * Builds a single-page FilterOptionPages for fetchNextPage to merge, or returns null when the
     * selection has nothing further; it never writes state itself.
     */
    private suspend fun fetchFilteredPage(
        query: ProductQuery,
        filterSelection: FilterSelection,
    ): FilterOptionPages? {
        val allStates = selectedFiltersState.value

        val thisQueriesFilterOptionPages =
            allStates[query]?.find { it.filterOptions == filterSelection }
        val lastPageOfThisQuery = thisQueriesFilterOptionPages?.pages?.lastOrNull()
        // Continue from the last loaded page; a loaded page without a next cursor means there is nothing more to fetch
        val pageKey = if (lastPageOfThisQuery != null) {
            // A cursor "3" becomes Number(3) only when the default mode is numeric; with cursor
            // mode the inner let yields null, so the elvis gives Cursor("3"), as it does for a
            // non-numeric "abc".
            lastPageOfThisQuery.getNextPageCursorOrNull()?.let {
                it.toIntOrNull()?.let { pageIndex ->
                    if (defaultSearchMode(vennConfig, query) is PageKey.Number) {
                        PageKey.Number(pageIndex)
                    } else {
                        null
                    }
                } ?: PageKey.Cursor(it)
            }
        } else {
            defaultSearchMode(vennConfig, query)
        }

        // A null key means the last page had no next cursor, so nothing is fetched.
        pageKey ?: return null

        // The recently viewed, trending and recommended branches each return one page with a null
        // next cursor, so a later call for the same selection stops at the null-key return.
        if (query is ProductQuery.RecentlyViewed) {
            val products = fetchProductsByIds(vennSharedPreferences.recentlyViewed.orEmpty())
            return FilterOptionPages(filterSelection, listOf(ProductPage(pageKey, products, null)))
        }
        if (query is ProductQuery.TrendingNow) {
            val result = coroutineScope {
                TrendingProductsCall(query, this@ProductsService)()
            }
            return FilterOptionPages(filterSelection, listOf(ProductPage(pageKey, result.products, null)))
        }
        if (query is ProductQuery.Recommended) {
            val result = coroutineScope {
                RecommendedProductsCall(query, this@ProductsService)()
            }
            return FilterOptionPages(filterSelection, listOf(ProductPage(pageKey, result.products, null)))
        }
        val newPage = fetchPage(query, filterSelection, pageKey)
        return FilterOptionPages(filterSelection, listOf(newPage))
    }


    /**
     * Uses the first emission of the endpoint's observable; if it completes empty or fails,
     * awaitFirst throws to the caller.
     */
    private suspend fun fetchPage(
        query: ProductQuery,
        filterSelection: FilterSelection,
        pageKey: PageKey
    ): ProductPage {
        val products = productEndpoint.products(
            source = query,
            options = filterSelection,
            pageKey = pageKey
        ).awaitFirst()
        return ProductPage(
            pageKey,
            products.products,
            products.nextPageCursor
        )
    }

    /**
     * Numeric paging from page 0 applies only to Search queries when paginated search is on and
     * useVennCatalog equals false; every other case starts from an empty cursor.
     */
    private fun defaultSearchMode(vennConfig: StoreConfig, query: ProductQuery): PageKey {
        return if (
            vennConfig.infoConfig.paginatedSearch &&
            query is ProductQuery.Search &&
            vennConfig.infoConfig.useVennCatalog == false
        ) PageKey.Number(0) else PageKey.Cursor("")
    }

    suspend fun fetchNextPage(query: ProductQuery) {
        withContext(dispatcherProvider.dispatcher) {
            val nextPage = fetchMutex.withLock {
                // Only the current selection is taken; for categories this is the latest value
                // from the favourite store.
                val selectedFilters = loadFilterOptions(query).awaitFirst()
                val state: Map<ProductQuery, List<FilterOptionPages>> = selectedFiltersState.value

                val mutableState: MutableMap<ProductQuery, List<FilterOptionPages>> =
                    state.toMutableMap()
                val fetchedPage = fetchFilteredPage(query, selectedFilters)
                // Appends pages to an entry with an equal selection, adds a new entry for an
                // unseen selection, or starts the query's list.
                fetchedPage?.let { newPage ->
                    val oldPages = mutableState.get(query)
                    if (oldPages != null) {
                        if (oldPages.any { it.filterOptions == newPage.filterOptions }) {
                            val withAppendedPages = oldPages.map {
                                if (it.filterOptions == newPage.filterOptions) {
                                    val pages = it.pages + newPage.pages
                                    FilterOptionPages(it.filterOptions, pages)
                                } else {
                                    it
                                }
                            }
                            mutableState[query] = withAppendedPages
                        } else {
                            mutableState[query] = (oldPages + newPage)
                        }

                    } else {
                        mutableState[query] = (listOf(newPage))
                    }
                }
                // When nothing was fetched the copy equals the old map, and a StateFlow does not
                // re-notify collectors for an equal value.
                selectedFiltersState.emit(mutableState)
                fetchedPage
            }

            // Keep fetching while the loaded pages hold no products but a further page exists
            val pages = nextPage?.pages
            // nextPage holds only the page just fetched, so only that page is tested; the
            // recursive call runs after the lock is released, since the mutex is not reentrant.
            if (pages != null && pages.all { it.products.isEmpty() }) {
                if (!pages.lastOrNull()?.getNextPageCursorOrNull().isNullOrEmpty()) {
                    fetchNextPage(query)
                }
            }
        }
    }

    /**
     * Cached results come back in cache order, not id order; duplicate ids make the counts differ
     * and so also go to the lookup.
     */
    suspend fun fetchProductsByIds(ids: List<String>): List<Product> {
        val existing = filterLoadedProducts { ids.contains(it.id) }

        // Any id not among the loaded products sends the whole list to the id lookup, in pages.
        if (existing.size != ids.size) {
            return coroutineScope {
                ProductPagesFetch(this, ids, this@ProductsService)()
            }
        }
        return existing
    }

    /**
     * All handles go in one comma-joined request, and the fetched list then replaces the cached
     * matches; results follow the handle order, and handles without a product are dropped.
     */
    suspend fun fetchProductsByHandles(handles: List<String>): List<Product> {
        var existing = filterLoadedProducts { handles.contains(it.handle()) }
        if (existing.size != handles.size) {
            val fetched: List<Product> =
                productEndpoint.productsByHandles(handles.joinToString(",")).awaitFirst()
            loadedProducts.addAll(fetched)
            existing = fetched
        }
        val result = mutableListOf<Product>()
        handles.forEach { handle ->
            val foundProduct = existing.firstOrNull { it.handle() == handle }
            foundProduct?.let {
                result += it
            }
        }
        result.toList()
        return result
    }

    /**
     * Keeps a product loaded outside the paged queries (e.g. by handle), so later id and handle
     * lookups find it.
     */
    fun cacheProduct(product: Product) {
        loadedProducts.add(product)
    }

    /**
     * Ids match case-insensitively; paged products are searched before the separate cache.
     */
    fun findProductById(productId: String): Product? {
        return filterLoadedProducts { it.id.equals(productId, ignoreCase = true) }.firstOrNull()
    }

    /**
     * Flattens every query's pages, then the cached set, keeping the first product seen for each
     * id before applying the predicate.
     */
    fun filterLoadedProducts(predicate: (Product) -> Boolean): List<Product> {
        return (selectedFiltersState.value.values.asSequence().map { filterOptionPagesList ->
            filterOptionPagesList.map { filterOptionPages -> filterOptionPages.pages.map { it.products } }
        }.flatten().flatten().flatten() + loadedProducts).distinctBy { it.id }.filter(predicate).toList()
    }

    /**
     * The filter stream waits in onEach while a fetch for an unseen selection runs, and the
     * emitted list concatenates that selection's pages in load order.
     */
    fun observeProducts(query: ProductQuery): Flow<List<Product>> {
        return combine(
            selectedFiltersState,
            loadFilterOptions(query).asFlow().onEach { filters ->
                if (selectedFiltersState.value[query]?.find { it.filterOptions == filters } == null) {
                    fetchNextPage(query)
                }
            }
        ) { state, filters ->
            state.getOrDefault(query, emptyList())
                .find { it.filterOptions == filters }
                ?.pages?.map { it.products }?.flatten() ?: emptyList()
        }.flowOn(dispatcherProvider.dispatcher)
            .onStart {
                // A Search query's first page is fetched before the combine starts, so the onEach
                // check then finds an entry for the empty selection and does not fetch again.
                if (query is ProductQuery.Search && selectedFiltersState.value[query] == null) {
                    fetchNextPage(query)
                }
            }
    }

    /**
     * Non-category queries always see the single EMPTY selection, so all their pages share one
     * entry; category filters keep only the latest value under backpressure.
     */
    fun loadFilterOptions(query: ProductQuery): Observable<FilterSelection> {
        return if (query is ProductQuery.Category) {
            Observable.fromPublisher(filterOptionsServiceV2.observeFilters(query.category.id).toFlowable(io.reactivex.BackpressureStrategy.LATEST))
        } else {
            Observable.just(FilterSelection.EMPTY)
        }
    }

    /**
     * Observers receive an empty map and so emit empty lists; nothing here starts a new fetch.
     */
    override fun reset() {
        selectedFiltersState.value = (mapOf())
        loadedProducts.clear()
    }

    companion object

}
