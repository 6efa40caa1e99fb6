/*
 * Builds checkout screen state for the basket as LiveData, with one-shot actions on a separate
 * stream. At construction it publishes Loading and starts the basket load through BasketManager.
 * It then combines a bookmark trigger, basket products, the settings' login-state flow and
 * warranty-category products, and helper classes turn the result into state in viewModelScope.
 * refreshBasket reloads separately through the service holder on RxJava schedulers.
 */
package com.dorravex.presentation.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout3.CheckoutAnalytics
import basket.BasketRepository
import basket3.BasketManager
import presentation.basket.checkout.BasketCheckoutHandler
import presentation.basket.checkout.BasketConfigRepository
import presentation.basket.checkout.BasketDataCombiner
import presentation.basket.checkout.BasketErrorHandler
import presentation.basket.checkout.BasketProductsFlow
import presentation.basket.checkout.BasketStateUpdater
import app.bookmarks2.BookmarkRepository
import checkout.CheckoutAction
import checkout.CheckoutState
import checkout.PaymentState
import com.dorravex.model.Category
import app.config.CoroutineScopeProvider
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.config.StoreSettings
import app.venn.wrapper.ServiceHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import app.livedata.SingleLiveEvent
import app.product.ProductQuery
import app.product.ProductsService

class BasketViewModel(
    val basketRepository: BasketRepository,
    val productService: ProductsService,
    private val scheduleProvider: ScheduleProvider,
    val configRepository: BasketConfigRepository,
    val bookmarkRepository: BookmarkRepository,
    val basketService: ServiceHolder,
    val checkoutAnalytics: CheckoutAnalytics,
    val vennConfig: StoreConfig,
    private val dispatcherProvider: CoroutineScopeProvider,
    private val releaseValues: StoreSettings,
) : ViewModel() {

    val mutableViewState = MutableLiveData<CheckoutState>()

    val viewState: LiveData<CheckoutState> = mutableViewState

    val mutableEvents = SingleLiveEvent<CheckoutAction>()
    val events: LiveData<CheckoutAction> = mutableEvents

    /**
     * combine emits only after all four flows have emitted once, hence the startWith(Unit) seed
     * and the single empty list when no warranty category is set; after an upstream error, catch
     * handles it and collection stops.
     */
    init {
        // Set synchronously, so observers see Loading before any combined value arrives; setValue
        // needs the main thread.
        mutableViewState.value = CheckoutState.Loading

        // Bookmark changes only serve as a trigger for the combined state
        val bookmarksFlow = bookmarkRepository.recentBookmarks.map { Unit }.startWith(Unit).asFlow()

        // Precondition: the injected repository must be a BasketManager, otherwise this cast
        // throws ClassCastException and construction fails.
        val basketManager = basketRepository as BasketManager
        basketManager.loadBasket()
        val orderItemsFlow = basketManager.basketState.asFlow()
        val basketFlow = BasketProductsFlow(
            upstream = orderItemsFlow,
            viewModel = this
        )

        // Get feature flags flow
        val featureFlagsFlow = releaseValues.loginState.asFlow()

        // Get products flow based on warrantyConfig category ID
        val productsFlow = vennConfig.infoConfig.warrantyConfig.categoryId?.let { categoryId ->
            productService.observeProducts(ProductQuery.Category(Category(categoryId)))
        } ?: flowOf(emptyList())

        // Combine all flows together
        combine(
            bookmarksFlow,
            basketFlow,
            featureFlagsFlow,
            productsFlow
        ) { _, pairs, isGooglePayEnabled, upsellProducts ->
            BasketDataCombiner(this).combine(pairs, isGooglePayEnabled, upsellProducts)
        }
            .flowOn(dispatcherProvider.dispatcher)
            .onEach { BasketStateUpdater(this).update(it) }
            .catch { BasketErrorHandler().handle(it) }
            .launchIn(viewModelScope)
    }


    fun refreshBasket() {
        // A new container per call, so overlapping refreshes don't dispose each other; it is
        // disposed in doOnComplete when the load finishes.
        val compositeDisposable = CompositeDisposable()

        val currentState = mutableViewState.value

        // Only Ready is updated; with Loading or any other state the reload starts without a
        // processing marker.
        if (currentState is CheckoutState.Ready) {
            // postValue applies later on the main thread, so value still holds the old state right
            // after this line.
            mutableViewState.postValue(currentState.copy(paymentState = PaymentState.PROCESSING))
        }

        // Loading runs on the io scheduler and the handlers on main; one BasketCheckoutHandler
        // built with 0 receives each emission, another built with 1 receives an error.
        basketService
            .loadBasket()
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.main())
            .doOnNext(BasketCheckoutHandler(this, 0))
            .doOnError(BasketCheckoutHandler(this, 1))
            .doOnComplete { compositeDisposable.dispose() }
            .subscribe()
            .addTo(compositeDisposable)
    }

}
