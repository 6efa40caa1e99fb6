package com.dorravex.presentation.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.CheckoutAnalytics
import basket3.BasketManager
import basketflow.BasketCheckoutConsumer
import basketflow.BasketCheckoutFlow
import basketflow.BasketStateCollector
import basketflow.CheckoutErrorHandler
import basketflow.CheckoutEventHandler
import app.bookmarks2.BookmarkRepository
import checkout.CheckoutAction
import checkout.CheckoutState
import checkout.PaymentState
import com.dorravex.model.Category
import app.config.CoroutineScopeProvider
import config.SchedulerProvider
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
import repository.BasketRepository
import rxutil.DisposableAction

class BasketViewModel(
    private val basketRepository: BasketRepository,
    private val productService: ProductsService,
    private val scheduleProvider: SchedulerProvider,
    private val configRepository: ServiceHolder,
    private val bookmarkRepository: BookmarkRepository,
    private val basketService: ServiceHolder,
    private val checkoutAnalytics: CheckoutAnalytics,
    private val vennConfig: StoreConfig,
    private val dispatcherProvider: CoroutineScopeProvider,
    private val releaseValues: StoreSettings,
) : ViewModel() {

    private val mutableViewState = MutableLiveData<CheckoutState>()

    val viewState: LiveData<CheckoutState> = mutableViewState

    private val mutableEvents = SingleLiveEvent<CheckoutAction>()
    val events: LiveData<CheckoutAction> = mutableEvents

    init {
        // Starts in Loading so observers get a state before any flow emits.
        mutableViewState.value = CheckoutState.Loading

        // Bookmark changes only serve as a trigger for the combined state
        val bookmarksFlow = bookmarkRepository.bookmarks.map { Unit }.t(Unit).asFlow()

        // This cast throws ClassCastException if the repository is not a BasketManager.
        val basketManager = basketRepository as BasketManager
        // The basket load is started before items is subscribed, so the combined flow can see
        // loaded items.
        basketManager.loadBasket()
        val orderItemsFlow = basketManager.items.asFlow()
        val basketFlow = BasketCheckoutFlow(
            baseBasketFlow = orderItemsFlow,
            basketVm = this
        )

        // Get feature flags flow
        val featureFlagsFlow = releaseValues.keyValueMap().asFlow()

        // Get products flow based on warrantyConfig category ID
        val productsFlow = vennConfig.infoConfig.warrantyConfig.categoryId?.let { categoryId ->
            productService.observeProducts(ProductQuery.CategoryQuery(Category(categoryId)))
        } ?: flowOf(emptyList())

        // Combine all flows together
        combine(
            bookmarksFlow,
            basketFlow,
            featureFlagsFlow,
            productsFlow,
            BasketStateCollector(this)
        )
            .flowOn(dispatcherProvider.getScope())
            .onEach(CheckoutEventHandler(this))
            .catch(CheckoutErrorHandler())
            .launchIn(viewModelScope)
    }


    /**
     * Each call makes its own CompositeDisposable, so one refresh's subscription is kept apart
     * from another's.
     */
    fun refreshBasket() {
        val compositeDisposable = CompositeDisposable()

        val currentState = mutableViewState.value

        // The PROCESSING payment state is only set when a Ready state exists; other states stay as
        // they are.
        if (currentState is CheckoutState.Ready) {
            mutableViewState.postValue(currentState.copy(paymentState = PaymentState.PROCESSING))
        }

        basketService
            .checkout()
            .x(scheduleProvider.scheduler())
            .doOnNext(BasketCheckoutConsumer(this, 0))
            .doOnError(BasketCheckoutConsumer(this, 1))
            .doOnComplete(DisposableAction(compositeDisposable, 3))
            .subscribe()
            .addTo(compositeDisposable)
    }

}
