package app.core

import app.account.AccountApprovalGate
import app.bookmarks2.BookmarkRepository
import app.checkout.AbandonedBasketNotificationScheduler
import app.config.ScheduleProvider
import app.dispatch2.DraviLorProductsService
import app.dispatch2.ProductRecommendationsService
import app.dispatch2.TagGroupService
import app.filters3.FilterGroupMapper
import app.filters3.FilterRepository
import app.imagemodule.ButtonLinkerImpl
import app.plugins.AppModule
import app.plugins.NostoModule
import app.plugins.SdkSettings
import app.product.ProductService
import app.product.ProductsService
import app.product.VennTagHandler
import app.services.AbandonedBasketNotifier
import app.ui.util.CommonDialogs
import basket.BasketRepository
import basket3.BasketManager
import com.apollographql.apollo.ApolloClient
import com.google.firebase.analytics.FirebaseAnalytics
import discover.FilterSettingsStore
import filters2.FiltersApi
import venn.VennTagSource
import android.app.Activity
import android.app.AlarmManager
import android.app.Service
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import account.AddressRepository
import account.CustomerIdRepository
import account.ShopifyClientHolder
import app.account.LoginRepository
import app.config.CoroutineScopeProvider
import app.config.Resettable
import app.config.StoreConfig
import app.facebook.FacebookAuthProvider
import app.login.CustomerRepository
import data.orders.RemoteOrdersProductsRepository
import app.orders.OrdersFragment
import app.orders.OrdersFragment2
import app.orders.ProductActionListener
import products.orders.ui.ProductsFromOrdersFragment
import repositories.ProductsRepository
import rx.operators.MainDispatcherProvider
import app.config.VennSharedPreferences
import app.homepage.AppNavigator
import app.homepage.FontTypefaceProvider
import app.homepage.HomePageRouter
import app.homepage.ModuleVisibilityService
import app.module.views.ModuleViewFactory
import app.homepage.FragmentInjector
import app.homepage.HomeFragment
import app.homepage.LockoutActivityInjector
import app.homepage.MainActivityInjector2
import app.homepage.SplashCallback
import app.homepage.TabBarManager
import app.images.ImagePreferenceContext
import app.product.ui2.BookmarkToolbarButtonInjector
import app.product.ui2.VennButtonInjector
import app.search.SearchBarViewInjector
import app.json.JsonSettings
import app.storage.CustomerSessionPreferences
import app.storage.LocalePreferences
import app.storage.SharedPreferencesAppDataStore
import app.venn.HeaderInterceptor
import app.venn.VennApiClient
import com.dorravex.android.application.MainApplication
import com.dorravex.android.application.MessagingService
import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker
import com.dorravex.android.ui.LockoutActivity
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.ui.views.BookmarkToolbarButtonView
import com.dorravex.ui.views.VennButton
import com.dorravex.ui.views.searchbar.SearchBarView
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lazyoaf.android.R
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The app's dependency injection, written by hand: no Dagger modules exist to generate it. The
 * application component creates the app's classes once each, on first use; the activity,
 * fragment, view, service and view-model components below it fill the `@Inject` fields of what
 * Hilt's runtime managers (ActivityComponentManager, FragmentComponentManager, ...) hand them.
 */
class AppComponent(@JvmField val application: MainApplication) : ApplicationComponentBase() {

    /** The root, for the factories that reach the singletons through it. */
    @JvmField
    val component: AppComponent = this

    // ---- singletons -------------------------------------------------------------------------

    val appNameProvider by lazy { AppNameProvider(application) }
    val localePreferences by lazy { LocalePreferences(application) }
    val customerSessionPreferences by lazy { CustomerSessionPreferences(application) }
    val vennSharedPreferences: VennSharedPreferences by lazy {
        SharedPreferencesAppDataStore(application.getSharedPreferences("VENN_SHARED_PREFERENCES", Context.MODE_PRIVATE))
    }
    val constants by lazy { Constants(application, localePreferences) }
    val configFileCache by lazy { ConfigFileCache(application) }
    val cachedVennConfig by lazy { CachedVennConfig(configFileCache) }
    val vennConfig: StoreConfig get() = cachedVennConfig
    val imagePreferenceContext by lazy { ImagePreferenceContext() }
    val tabBarManager by lazy { TabBarManager(vennConfig) }
    val typefaces by lazy { FontTypefaceProvider(application) }
    val moduleViewFactory by lazy { ModuleViewFactory() }
    val moduleVisibilityService by lazy { ModuleVisibilityService(customerSessionPreferences) }
    val homePageRouter by lazy { HomePageRouter(vennConfig) }

    /**
     * The backend's base URL: the `api_base_url` resource, unless the `app.api.baseUrl` system
     * property points it elsewhere (the tests and the start command point it at the local stub).
     */
    val apiBaseUrl: String by lazy {
        System.getProperty("app.api.baseUrl") ?: application.getString(R.string.api_base_url)
    }
    val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(localePreferences, customerSessionPreferences, vennSharedPreferences, appNameProvider, constants))
            .build()
    }
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(JsonSettings.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    val vennApiClient by lazy { VennApiClient(retrofit) }
    val firstStartupService by lazy {
        FirstStartupService(application, appNameProvider, application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    }
    val infoConfigService by lazy { InfoConfigService(vennApiClient, cachedVennConfig, configFileCache) { firstStartupService } }

    val walletConfig by lazy { WalletConfig(vennConfig, application) }
    val graphQlClientFactory by lazy { GraphQlClientFactory(application, vennConfig) }
    val accountLoginRepository by lazy { account.LoginRepository(graphQlClientFactory) }
    val customerRepository by lazy { CustomerRepository(vennApiClient, vennSharedPreferences) }
    val loginRepository by lazy {
        LoginRepository(
            customerSessionPreferences, accountLoginRepository, ShopifyClientHolder(graphQlClientFactory),
            CustomerIdRepository(customerSessionPreferences, graphQlClientFactory), vennApiClient,
            FacebookAuthProvider(), vennConfig, customerRepository, application,
        )
    }
    val addressRepository by lazy { AddressRepository(customerSessionPreferences, graphQlClientFactory, vennSharedPreferences) }

    /** Everything a full reset clears. */
    val resettables: Set<Resettable> by lazy {
        setOf(
            cachedVennConfig, customerSessionPreferences, customerRepository, addressRepository, filterSettingsStore,
            tagGroupService, filterRepository, productRecommendationsService, draviLorProductsService, productsService,
            basketManager, bookmarkRepository,
        )
    }
    val userDataReset by lazy {
        UserDataReset(configFileCache, vennSharedPreferences, customerSessionPreferences, addressRepository, loginRepository) { resettables }
    }
    val localeSelector by lazy { LocaleSelector(vennConfig, localePreferences, userDataReset) }
    val appInitializer by lazy {
        AppInitializer(
            vennApiClient, vennConfig, vennSharedPreferences, infoConfigService, customerSessionPreferences,
            accountLoginRepository,
            { IntercomInitialiser(vennSharedPreferences, vennConfig, application) },
            { ZendeskInitialiser(vennSharedPreferences, vennConfig, application) },
            { ResetConfig(application, walletConfig) },
        )
    }
    val coroutineScopeProvider: CoroutineScopeProvider by lazy { MainDispatcherProvider() }
    val ordersProductsRepository: ProductsRepository by lazy {
        RemoteOrdersProductsRepository(retrofit.create(data.orders.OrdersApi::class.java), coroutineScopeProvider)
    }

    // ---- shared: products, filters, basket, bookmarks -----------------------------------------

    val scheduleProvider by lazy { ScheduleProvider() }
    val filterSettingsStore by lazy { FilterSettingsStore() }
    val tagGroupService by lazy { TagGroupService(vennConfig, vennApiClient) }
    val filterRepository by lazy {
        FilterRepository(
            filterSettingsStore, vennConfig, tagGroupService, retrofit.create(FiltersApi::class.java),
            FilterGroupMapper(), app.filters3.Consumer(), scheduleProvider,
        )
    }
    val vennTagSource: VennTagHandler by lazy { VennTagSource(vennApiClient, vennConfig) }

    /**
     * The recommendations' GraphQL client; the `app.nosto.url` system property points it elsewhere
     * (the tests point it at the local stub).
     */
    val apolloClient: ApolloClient by lazy {
        val client = NostoModule.provideLoggingClient(AppModule(), vennConfig)
        System.getProperty("app.nosto.url")?.let { client.newBuilder().serverUrl(it).build() } ?: client
    }
    internal val productRecommendationsService by lazy { ProductRecommendationsService({ apolloClient }, vennSharedPreferences) }
    val draviLorProductsService by lazy { DraviLorProductsService { apolloClient } }
    val productsService by lazy {
        ProductsService(
            filterRepository, vennTagSource, coroutineScopeProvider, vennConfig, vennSharedPreferences,
            productRecommendationsService, draviLorProductsService,
        )
    }
    val productService by lazy { ProductService(productsService, vennTagSource, coroutineScopeProvider) }
    val analyticsTracker by lazy {
        AnalyticsTracker(
            FirebaseAnalytics.getInstance(application), vennSharedPreferences, productsService,
            NostoModule.provideAnalyticsPlugins(SdkSettings(), application),
        )
    }
    val abandonedBasketNotifier: AbandonedBasketNotifier by lazy {
        AbandonedBasketNotificationScheduler(application, appNameProvider, vennConfig, vennSharedPreferences)
    }
    val basketManager: BasketRepository by lazy { BasketManager(vennConfig, vennSharedPreferences, analyticsTracker, abandonedBasketNotifier) }
    val bookmarkRepository by lazy { BookmarkRepository(vennSharedPreferences) }

    val workerFactory: HiltWorkerFactory by lazy {
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                PushNotificationTopicSubscriptionWorker::class.java.name to Provider<WorkerAssistedFactory<out ListenableWorker>> { PushTopicWorkerFactory(this) }
            )
        )
    }

    // ---- orders ----
    val screenViewTracker by lazy { app.ui.util.ScreenViewTracker(FirebaseAnalytics.getInstance(application)) }
    val storeCurrencyProvider by lazy { app.config.StoreCurrencyProvider(vennConfig, vennSharedPreferences) }
    val priceFormatter by lazy { app.config.PriceFormatter(vennConfig, storeCurrencyProvider) }
    val productCellMapper by lazy {
        plp.aggregation.ProductCellMapper(vennConfig, storeCurrencyProvider, priceFormatter, imagePreferenceContext, plp.aggregation.ProductAttributeMapper())
    }
    val productCellFactory by lazy { app.productcell.ProductCellFactory(vennConfig, typefaces) }
    val categoryRepository by lazy { app.category2.CategoryRepository(vennApiClient, vennConfig) }
    val ordersRepository by lazy { orders.OrdersRepository(retrofit, vennSharedPreferences) }
    val productDescriptionBinding by lazy { app.binding.ProductDescriptionBinding(priceFormatter, productCellMapper, vennSharedPreferences) }
    val styledButtonBinding by lazy { app.binding.StyledButtonBinding(productCellMapper, bookmarkRepository) }

    // ---- injection ---------------------------------------------------------------------------

    override fun inject(app: MainApplication) {
        app.vennSharedPreferences = vennSharedPreferences
        app.appConstants = appNameProvider
        app.workerFactory = workerFactory
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        private lateinit var service: Service
        override fun service(service: Service) = apply { this.service = service }
        override fun build(): ServiceComponent = MessagingComponent(this@AppComponent)
    }
}

/** Lives as long as an activity's view-model store; builds that activity's component. */
class RetainedComponent(private val app: AppComponent) : FragmentComponentBase(), ActivityRetainedComponent {

    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private lateinit var activity: Activity
        override fun activity(activity: Activity) = apply { this.activity = activity }
        override fun build(): ActivityComponent = AppActivityComponent(app, activity)
    }

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModels.keys

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModels.builder(app)
}

/** Fills the `@Inject` fields of the app's activities. */
class AppActivityComponent(private val app: AppComponent, val activity: Activity) :
    ActivityComponent,
    SplashCallback,
    MainActivityInjector2,
    LockoutActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {

    /** The activity's router. */
    val navigator by lazy { AppNavigator(activity as FragmentActivity, app.vennConfig) }
    val commonDialogs by lazy { CommonDialogs(activity as FragmentActivity) }
    val accountApprovalGate by lazy { AccountApprovalGate(activity as FragmentActivity, app.vennSharedPreferences, app.vennConfig) }

    /** The activity's link gateway: opens what a module's or button's link names. */
    val buttonLinker by lazy {
        ButtonLinkerImpl(
            app.vennConfig, activity as FragmentActivity, commonDialogs, navigator, app.localeSelector,
            app.homePageRouter, accountApprovalGate, app.productService, app.coroutineScopeProvider,
        )
    }

    override fun apply(splashActivity: SplashActivity) {
        splashActivity.vennConfig = app.vennConfig
        splashActivity.appInitializer = app.appInitializer
    }

    override fun injectMainActivity(activity: MainActivity) {
        activity.vennConfig = app.vennConfig
        activity.tabBarManager = app.tabBarManager
        activity.localeSelector = app.localeSelector
    }

    override fun injectLockoutActivity(activity: LockoutActivity) = Unit

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModels.builder(app))

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun build(): FragmentComponent = AppFragmentComponent(app, this@AppActivityComponent, fragment)
    }

    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        private lateinit var view: View
        override fun view(view: View) = apply { this.view = view }
        override fun build(): ViewComponent = AppViewComponent(app, this@AppActivityComponent, view)
    }
}

/** Fills the `@Inject` fields of the app's fragments. */
class AppFragmentComponent(
    private val app: AppComponent,
    private val activityComponent: AppActivityComponent,
    val fragment: Fragment,
) : FragmentComponent,
    FragmentInjector,
    orders.OrdersFragmentInjector, orders.OrderDetailInjector, orderlist.OrdersListInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {

    override fun injectFragment(fragment: HomeFragment) {
        fragment.appConfigProvider = activityComponent.buttonLinker
        fragment.moduleFactory = app.moduleViewFactory
        fragment.moduleVisibilityService = app.moduleVisibilityService
        fragment.homePageRouter = app.homePageRouter
        fragment.infoConfigService = app.infoConfigService
        fragment.eventTracker = app.imagePreferenceContext
        fragment.userSession = app.vennSharedPreferences
        fragment.vennConfig = app.vennConfig
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder = object : ViewWithFragmentComponentBuilder {
        private lateinit var view: View
        override fun view(view: View) = apply { this.view = view }
        override fun build(): ViewWithFragmentComponent = AppViewComponent(app, activityComponent, view)
    }

    // ---- orders ----
    override fun injectOrdersFragment(fragment: OrdersFragment) {
        fragment.analyticsService = app.screenViewTracker
        fragment.router = activityComponent.navigator
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.vennConfig = app.vennConfig
    }

    override fun injectOrderDetail(fragment: OrdersFragment2) {
        fragment.vennConfig = app.vennConfig
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.analyticsService = app.screenViewTracker
        fragment.productCardProvider = app.productCellFactory
        fragment.emptyInteractionListener = ProductActionListener(activityComponent.navigator)
    }

    override fun injectProductsFromOrders(fragment: ProductsFromOrdersFragment) {
        fragment.productCardProvider = app.productCellFactory
        fragment.router = activityComponent.navigator
        fragment.vennConfig = app.vennConfig
    }
}

/** Fills the `@Inject` fields of the app's custom views. */
class AppViewComponent(
    private val app: AppComponent,
    private val activityComponent: AppActivityComponent,
    val view: View,
) : ViewComponent, ViewWithFragmentComponent, GeneratedComponent, VennButtonInjector, SearchBarViewInjector,
    BookmarkToolbarButtonInjector {

    override fun injectBookmarkToolbarButton(bookmarkToolbarButtonView: BookmarkToolbarButtonView) {
        bookmarkToolbarButtonView.vennConfig = app.vennConfig
        bookmarkToolbarButtonView.router = activityComponent.navigator
    }

    override fun injectSearchBarView(target: SearchBarView) {
        target.router = activityComponent.navigator
        target.vennConfig = app.vennConfig
    }

    override fun injectVennButton(vennButton: VennButton) {
        vennButton.vennConfig = app.vennConfig
        vennButton.typefaces = app.typefaces
    }
}

/** Fills the `@Inject` fields of the messaging service. */
class MessagingComponent(private val app: AppComponent) : MessagingComponentBase(), ServiceComponent {
    override fun inject(service: MessagingService) {
        service.vennSharedPreferences = app.vennSharedPreferences
        service.appConstants = app.appNameProvider
    }
}

/** The `@HiltViewModel`s: their keys, and a component per view model that creates it. */
object ViewModels {
    private val providers: Map<Class<*>, (AppComponent, SavedStateHandle) -> ViewModel> = mapOf(
        // ---- orders ----
        com.dorravex.presentation.orders.OrdersViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            com.dorravex.presentation.orders.OrdersViewModel(app.ordersRepository, app.productDescriptionBinding, app.coroutineScopeProvider)
        },
        com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel(
                app.ordersProductsRepository, app.vennSharedPreferences, app.vennConfig, app.styledButtonBinding, app.productsService,
                app.bookmarkRepository, app.categoryRepository, app.coroutineScopeProvider,
            )
        },
    )

    val keys: Map<Class<*>, Boolean> get() = providers.keys.associateWith { true }

    fun builder(app: AppComponent): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ReceiverComponentBase(), ViewModelComponent {
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                providers.mapValues { (_, create) -> Provider { create(app, handle) } }

            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }
}
