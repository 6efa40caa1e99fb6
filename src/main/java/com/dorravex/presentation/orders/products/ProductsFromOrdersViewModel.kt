package com.dorravex.presentation.orders.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.StyledButtonBinding
import app.bookmarks2.BookmarkRepository
import app.category2.CategoryRepository
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.config.VennSharedPreferences
import repositories.ProductsRepository
import app.product.ProductQuery
import app.product.ProductsService
import com.dorravex.model.Category
import com.dorravex.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import ui.NavigationEvent
import ui.ProductsFromOrdersState

class ProductsFromOrdersViewModel(
    private val ordersProductsRepository: ProductsRepository,
    private val vennSharedPreferences: VennSharedPreferences,
    private val vennConfig: StoreConfig,
    private val styledButtonBinding: StyledButtonBinding,
    private val productsService: ProductsService,
    private val bookmarkRepository: BookmarkRepository,
    private val categoriesService: CategoryRepository,
    private val dispatcherProvider: CoroutineScopeProvider,
) : ViewModel() {
    /**
     * Has no replay and no buffer, so emit suspends until a collector is present.
     */
    private val _events = MutableSharedFlow<NavigationEvent>()
    val events: Flow<NavigationEvent> = _events

    private val _state =
        MutableStateFlow<ProductsFromOrdersState>(ProductsFromOrdersState.Loading)
    val state: Flow<ProductsFromOrdersState> = _state

    companion object {}

    init {
        val productsConfig = vennConfig.infoConfig.productsFromOrdersConfig
        val categoryName = productsConfig?.name ?: ""

        // flatMapLatest drops the previous category's product flow whenever getCategory emits a
        // new category.
        categoriesService.getCategory(categoryName).asFlow()
            .flatMapLatest { category ->
                prepareProductsFlow(category)
            }
            .map { productsList -> ProductsFromOrdersState.Loaded(productsList) }
            .onStart<ProductsFromOrdersState> { emit(ProductsFromOrdersState.Loading) }
            .onEach { productsState ->
                _state.value = productsState
            }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)
    }

    /**
     * Suspends for the order lookup before the combined flow is built, so orders are fetched once
     * for each category emitted.
     */
    private suspend fun prepareProductsFlow(category: Category): Flow<List<Product>> {
        val email = vennSharedPreferences.getEmail()
        val productsConfig = vennConfig.infoConfig.productsFromOrdersConfig
        val source = productsConfig?.source

        // Ordered products are only looked up when a source is configured
        val previousProducts = if (source != null) {
            // Fetched eagerly and wrapped as a single-value flow. An exception thrown here escapes
            // through flatMapLatest and ends the collection.
            flowOf(ordersProductsRepository.getProductsFromOrders(email, source))
        } else null

        val out = previousProducts ?: emptyFlow()

        // Emits only after each of the three sources has emitted at least once. After that it
        // emits again whenever products or bookmarks change.
        return combine(
            productsService.observeProducts(ProductQuery.CategoryQuery(category)),
            // Start without bookmarks so the combined flow emits straight away
            bookmarkRepository.recentBookmarks.asFlow()
                .onStart { emit(emptyList()) },
            out
        ) { products, bookmarks, resultingProductIds ->
            products
                .sortedByOrder(resultingProductIds)
                .withBookmarks(bookmarks)
        }
    }
}
