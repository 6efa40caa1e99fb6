package com.dorravex.presentation.plp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket.data.BasketRepository
import app.bookmarks2.BookmarkRepository
import app.livedata.SingleLiveEvent
import app.product.ProductQuery
import app.product.ProductRepository
import app.product.ProductsService
import app.productlist2.ProductListAction
import app.productlist2.ProductListState
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.filters.FilterOptionsService
import app.product.options.Orientation
import plp.aggregation.ProductsListDataAggregator
import plp.aggregation.ProductsListAggregator
import java.util.concurrent.atomic.AtomicReference

internal class ProductsListViewModel(
    private val vennConfig: StoreConfig,
    private val dataAggregator: ProductsListDataAggregator,
    private val productsService: ProductsService,
    private val productService: ProductRepository,
    private val productsListAggregator: ProductsListAggregator,
    private val basketRepository: BasketRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val filterOptionsService: FilterOptionsService,
    private val dispatcherProvider: CoroutineScopeProvider,
) : ViewModel() {

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orientation: Orientation

    /**
     * Atomic, so the current query can be read and replaced from different threads without
     * locking. Null means no query has been set yet.
     */
    private val currentQuery = AtomicReference<ProductQuery?>(null)

    private val mutableState = MutableLiveData<ProductListState>()
    val state: LiveData<ProductListState> = mutableState

    private val mutableActions = SingleLiveEvent<ProductListAction>()
    val actions: LiveData<ProductListAction> = mutableActions

    init {
        // Uses value rather than postValue, so this must run on the main thread. Observers that
        // attach later still receive Loading first.
        mutableState.value = ProductListState.Loading
    }

    /**
     * Fetches the next page of the current query; before a query is set it does nothing.
     */
    suspend fun loadNextPage() {
        currentQuery.get()?.let { productsService.fetchNextPage(it) }
    }

}
