/*
 * Builds the screen state for products ordered before plus recommended products, and exposes
 * navigation events for clicks. On creation it reads a recommended category id from the store
 * config, follows that category, and for each category it gets, combines the category's products,
 * the recent bookmarks and the products from past orders. Each combined result goes through
 * ObserveRecommendedProductsFlow into uiState, which callers read through state. The click
 * handlers pass this view model to shared helpers.
 */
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
import com.dorravex.library.product.Product
import com.dorravex.model.Category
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
import kotlinx.coroutines.rx3.asFlow
import ui.NavigationEvent
import ui.ObserveRecommendedProductsFlow
import ui.ProductsFromOrdersItem
import ui.ProductsFromOrdersState
import ui.combineProducts
import ui.emitInitialBookmark
import ui.openProductFromOrder
import ui.openRecommendedProduct
import app.product.options.ProductState

class ProductsFromOrdersViewModel(
    private val ordersProductsRepository: ProductsRepository,
    private val vennSharedPreferences: VennSharedPreferences,
    val vennConfig: StoreConfig,
    val binding: StyledButtonBinding,
    private val productsService: ProductsService,
    private val bookmarkRepository: BookmarkRepository,
    private val categoriesService: CategoryRepository,
    private val dispatcherProvider: CoroutineScopeProvider,
) : ViewModel() {
    /**
     * A MutableSharedFlow with no replay or buffer: an event sent while nothing collects is lost,
     * and a collector that starts later does not see it.
     */
    val navigationEvents = MutableSharedFlow<NavigationEvent>()
    val events: Flow<NavigationEvent> = navigationEvents

    /**
     * Starts as Loading, so collectors of state always get a value.
     */
    val uiState =
        MutableStateFlow<ProductsFromOrdersState>(ProductsFromOrdersState.Loading)
    val state: Flow<ProductsFromOrdersState> = uiState

    companion object {}

    init {
        // A missing products-from-orders config or recommended id leads to a lookup with an empty
        // category name.
        val productsConfig = vennConfig.infoConfig.productsFromOrdersConfig
        val categoryName = productsConfig?.recommendedCategoryId ?: ""

        // flatMapLatest drops the previous category's product flow whenever getCategory emits a
        // new category; each pair of product lists becomes one Ready state.
        ObserveRecommendedProductsFlow(
            categoriesService.getCategory(categoryName).asFlow()
                .flatMapLatest { category ->
                    prepareProductsFlow(category)
                },
            this
        )
            .onStart<ProductsFromOrdersState> { emit(ProductsFromOrdersState.Loading) }
            .onEach { productsState ->
                uiState.value = productsState
            }
            .flowOn(dispatcherProvider.dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Builds the combined flow for one category. combine only emits once every source has emitted,
     * then emits again whenever products or bookmarks change, reusing the latest value of the
     * others.
     */
    suspend fun prepareProductsFlow(category: Category): Flow<Pair<List<Product>, List<Product>>> {
        val email = vennSharedPreferences.email
        val productsConfig = vennConfig.infoConfig.productsFromOrdersConfig
        val source = productsConfig?.purchasesTag

        // Ordered products are only looked up when a source is configured
        val previousProducts = if (source != null) {
            // This suspend call runs once each time a category arrives, and flowOf wraps its
            // single result, so ordered products are not observed for later changes.
            flowOf(ordersProductsRepository.getProductsFromOrders(email, source))
        } else null

        // Without a purchases tag, the third source given to combine is an empty flow.
        val out = previousProducts ?: emptyFlow()

        return combine(
            productsService.observeProducts(ProductQuery.Category(category)),
            // Start with a placeholder bookmark so the combined flow emits straight away
            bookmarkRepository.recentBookmarks.asFlow()
                .onStart { emitInitialBookmark() },
            out
        ) { products, bookmarks, resultingProductIds ->
            combineProducts(products, bookmarks, resultingProductIds)
        }
    }

    suspend fun onProductFromOrderClicked(item: ProductsFromOrdersItem) = openProductFromOrder(item, this)

    suspend fun onRecommendedProductClicked(product: ProductState) = openRecommendedProduct(product, this)
}
