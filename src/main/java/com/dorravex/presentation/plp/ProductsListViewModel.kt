/*
 * Drives a product list screen through LiveData: state holds the list, which starts as Loading,
 * and actions carries actions for the screen. observeProductPages must run first: it sets the
 * orientation and launches a helper that watches a feed source. Clicks, basket and wishlist adds
 * each run a helper in viewModelScope that is given this view model. Paging is read from
 * currentQuery, and stopObservingProductPages cancels all of this work at once.
 */
package com.dorravex.presentation.plp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketRepository
import app.bookmarks2.BookmarkRepository
import app.livedata.SingleLiveEvent
import app.product.ProductQuery
import app.product.ProductRepository
import app.product.ProductsService
import app.productlist2.ProductListAction
import app.productlist2.ProductListState
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.filters3.FilterRepository
import app.product.options.Orientation
import plp.aggregation.ProductsListDataAggregator
import plp.aggregation.ProductCellMapper
import app.product.options.ProductState
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import plp.aggregation.AddToBasketCoroutine
import plp.aggregation.AddToWishlistCoroutine
import plp.aggregation.FeedSource
import plp.aggregation.InitObserveProductPages
import plp.aggregation.ProductClickedCoroutine
import java.util.concurrent.atomic.AtomicReference

/**
 * Most dependencies and state holders are internal, so code in the same module, such as the
 * helpers handed this instance, can reach them.
 */
internal class ProductsListViewModel(
    internal val vennConfig: StoreConfig,
    internal val productPager: ProductsListDataAggregator,
    private val productsService: ProductsService,
    internal val productRepository: ProductRepository,
    internal val productStateMapper: ProductCellMapper,
    internal val basketRepository: BasketRepository,
    internal val wishlistRepository: BookmarkRepository,
    private val filterOptionsService: FilterRepository,
    internal val dispatcherProvider: CoroutineScopeProvider,
) : ViewModel() {

    /**
     * Reading it before observeProductPages sets it throws UninitializedPropertyAccessException.
     */
    lateinit var orientation: Orientation

    /**
     * Held in an AtomicReference so reads and writes from different coroutines see whole values;
     * null means no query yet.
     */
    internal val currentQuery = AtomicReference<ProductQuery?>(null)

    internal val mutableState = MutableLiveData<ProductListState>()
    val state: LiveData<ProductListState> = mutableState

    internal val mutableActions = SingleLiveEvent<ProductListAction>()
    val actions: LiveData<ProductListAction> = mutableActions

    init {
        mutableState.value = ProductListState.Loading
    }

    /**
     * Fetches the next page of the current query; before a query is set it does nothing.
     */
    suspend fun loadNextPage() {
        currentQuery.get()?.let { productsService.fetchNextPage(it) }
    }

    /**
     * Starts publishing the source's pages as list states; the orientation is the one shown until
     * the user toggles it.
     */
    fun observeProductPages(purpose: FeedSource, initialOrientation: Orientation) {
        orientation = initialOrientation
        // Each call launches another observation, and earlier ones keep running until
        // stopObservingProductPages.
        viewModelScope.launch { InitObserveProductPages(this@ProductsListViewModel, purpose)() }
    }

    /**
     * Cancels the page observation and any product action still running in the view model scope.
     */
    fun stopObservingProductPages() {
        // cancelChildren cancels the jobs launched in the scope but leaves the scope active, so
        // observeProductPages and the click handlers can launch again later.
        viewModelScope.coroutineContext.cancelChildren()
    }

    /**
     * Swaps a Ready list between grid and list; before the first page nothing changes.
     */
    fun toggleOrientation() {
        // HORIZONTAL becomes VERTICAL and any other value becomes HORIZONTAL; copy keeps the rest
        // of the Ready state.
        val ready = state.value as? ProductListState.Ready ?: return
        mutableState.value = ready.copy(
            orientation = if (ready.orientation == Orientation.HORIZONTAL) Orientation.VERTICAL else Orientation.HORIZONTAL,
        )
    }

    fun onProductClicked(product: ProductState) {
        // Each click starts its own coroutine, so quick repeated clicks can run at the same time.
        viewModelScope.launch { ProductClickedCoroutine(this@ProductsListViewModel, product)() }
    }

    fun addToBasket(product: ProductState) {
        viewModelScope.launch { AddToBasketCoroutine(this@ProductsListViewModel, product)() }
    }

    fun addToWishlist(product: ProductState) {
        viewModelScope.launch { AddToWishlistCoroutine(this@ProductsListViewModel, product)() }
    }

}
