package app.core

import account.CustomerSession
import app.basket.DialogFragmentInjector
import app.bookmarks.BookmarkVariantActivityInjector
import app.bookmarks.BookmarksFragment
import app.bookmarks.BookmarksService
import app.bookmarks.RestockNotificationService
import app.category.ProductCellRowContext
import app.checkout.AuctionBidInjector
import app.checkout.BasketCheckoutContext
import app.checkout.BasketInjector
import app.checkout.BookmarksInjector
import app.checkout.CheckoutActivityInjectorInterface
import app.checkout.CheckoutActivityV2Injector
import app.checkout.CheckoutDataStore
import app.checkout.CheckoutDependencies
import app.checkout.CreditCheckoutInjector
import app.checkout.GooglePayCheckoutInjector
import app.checkout.GooglePayFlowStore
import app.checkout.GooglePayInjector
import app.checkout2.CheckoutFragmentInjector
import app.checkout2.CheckoutWebViewFragment
import app.checkout2.CheckoutWebViewInjector
import app.config.PriceFormatter
import app.config.StoreCurrencyProvider
import app.login.SessionCleaner
import app.modular.product.ItemCache
import app.product.list.ProductAdapterWrapper
import app.productcell.ProductCellFactory
import app.ui.util.AddToBasketResultHandler
import app.ui.util.VennColors
import app.venn.wrapper.ServiceHolder
import basket.BasketDialogInjector
import basket.BasketService
import basket2.BasketWishlistFragment
import basket2.HiltFragmentInjector
import com.dorravex.android.ui.basket.AuctionBidActivity
import com.dorravex.android.ui.basket.BasketActivity
import com.dorravex.android.ui.basket.BookmarksActivity
import com.dorravex.android.ui.basket.CheckoutActivity
import com.dorravex.android.ui.basket.CheckoutActivityV2
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity
import com.dorravex.android.ui.basket.GooglePayActivity
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity
import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity
import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView
import com.dorravex.android.ui.webview.CheckoutWebViewActivity
import com.dorravex.ui.basket.BasketItemView
import com.dorravex.ui.basket.BasketItemViewV2
import com.dorravex.ui.basket.BookmarkView
import com.dorravex.ui.basket.ProductVariationButton
import com.dorravex.ui.basket.QuantityPickerView
import plp.aggregation.ProductCellMapper
import plp.aggregation.ProductAttributeMapper
import app.basket.BasketContainerFragment as BasketContainerFragmentV1
import app.basket.FragmentInjector as BasketContainerInjector
import app.bookmarks.FragmentInjector as BookmarksFragmentInjector
import app.basket.BasketItemViewInjector
import app.basket.BasketItemViewV2Injector
import app.bookmarks.BookmarkViewInjector as BookmarkWithVariationViewInjector
import app.basket.ProductVariationButtonInjector
import app.basket.QuantityPickerListener
import app.account.AddressViewInjector
import app.account.BillingShippingAddressViewInjector
import app.account.PhoneNumberViewInjector
import com.dorravex.android.ui.account.AddressView
import com.dorravex.android.ui.account.BillingShippingAddressView
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.presentation.basket.BasketViewModel
import presentation.basket.checkout.BasketConfigRepository
import app.ui.ProductCellInjector
import com.dorravex.android.ui.common.widget.ProductCellView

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
import app.modular.product.FragmentManagerHolder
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
import app.account.ui.AccountFragment as ComposeAccountFragment
import app.account.SettingsFragment
import app.account.AccountCreditFragment
import app.account.AuctionBidsFragment
import app.account.model.ShopifyApi
import com.dorravex.android.ui.account.account.presentation.AccountScreenViewModel
import app.homepage.BackstackNavigator
import app.login.LoginRouter
import app.login.LoginFragment
import app.login.WelcomeFragment
import app.login.CustomerRegistrationFragment
import app.login.BusinessRegistrationFragment as BranchRegistrationFragment
import app.account.BusinessRegistrationFragment
import app.account.AddressesFragment
import app.account.details.AccountDetailsContainerFragment
import app.account.details.AccountDetailsFragment2
import app.account.details.AccountDetailsFragment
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

    val walletConfig by lazy { WalletConfig(vennConfig, application, apiBaseUrl) }
    /** The storefront GraphQL endpoint the `app.storefront.url` system property names (the tests point it at the local stub); unset, the shop domain's. */
    val storefrontUrl: String? by lazy { System.getProperty("app.storefront.url") }
    val graphQlClientFactory by lazy { GraphQlClientFactory(application, vennConfig, storefrontUrl) }
    val accountLoginRepository by lazy { account.LoginRepository(graphQlClientFactory) }
    val customerRepository by lazy { CustomerRepository(vennApiClient, vennSharedPreferences) }
    val customerIdRepository by lazy { CustomerIdRepository(customerSessionPreferences, graphQlClientFactory) }
    val loginRepository by lazy {
        LoginRepository(
            customerSessionPreferences, accountLoginRepository, ShopifyClientHolder(graphQlClientFactory),
            customerIdRepository, vennApiClient,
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

    // ---- product ----
    val storeCurrencyProvider by lazy { app.config.StoreCurrencyProvider(vennConfig, vennSharedPreferences) }
    val priceFormatter by lazy { app.config.PriceFormatter(vennConfig, storeCurrencyProvider) }
    val vennColors by lazy { app.ui.util.VennColors(vennConfig) }
    val vennServices by lazy { app.modular.product.VennServices(application, priceFormatter, vennConfig, storeCurrencyProvider) }
    /** The product gallery's position, shared by the product page's gallery and the full-screen one. */
    val counterState by lazy { app.modular.product.CounterState() }
    val itemCache by lazy { app.modular.product.ItemCache() }
    val screenViewTracker by lazy { app.ui.util.ScreenViewTracker(com.google.firebase.analytics.FirebaseAnalytics.getInstance(application)) }
    val addToBasketResultHandler by lazy { app.ui.util.AddToBasketResultHandler(application) }
    val productCellMapper by lazy {
        plp.aggregation.ProductCellMapper(vennConfig, storeCurrencyProvider, priceFormatter, imagePreferenceContext, plp.aggregation.ProductAttributeMapper())
    }
    val recentlyViewedService by lazy { app.injection.RecentlyViewedService(vennSharedPreferences, productsService, coroutineScopeProvider) }
    val pdpStateMapper by lazy { app.pdp.setup.PdpStateMapper(vennConfig, productService, coroutineScopeProvider) }
    val restockNotificationService by lazy { app.bookmarks.RestockNotificationService(vennApiClient, vennSharedPreferences, analyticsTracker) }
    val markwon: io.noties.markwon.Markwon by lazy { io.noties.markwon.Markwon.create(application) }
    val imageLoader by lazy { coil.ImageLoader(application) }
    // ---- basket ----
    val basketService by lazy { BasketService(basketManager, productsService, storeCurrencyProvider) }
    val serviceHolder by lazy { ServiceHolder(basketService, vennApiClient, vennSharedPreferences, storeCurrencyProvider) }
    val checkoutDependencies by lazy { CheckoutDependencies(basketService, vennApiClient, storeCurrencyProvider) }
    val basketCheckoutContext by lazy { BasketCheckoutContext(basketService, vennApiClient) }
    val checkoutDataStore by lazy { CheckoutDataStore() }
    val googlePayFlowStore by lazy { GooglePayFlowStore() }
    val customerSession by lazy { CustomerSession(customerSessionPreferences, graphQlClientFactory, vennSharedPreferences) }
    val sessionCleaner by lazy { SessionCleaner(vennSharedPreferences) }
    val bookmarksService by lazy { BookmarksService(bookmarkRepository, productsService) }
    val productCellFactory by lazy { ProductCellFactory(vennConfig, typefaces) }
    val productCellRowContext by lazy { ProductCellRowContext() }
    // ---- account ----
    val accountRepository by lazy { account.AccountRepository(graphQlClientFactory, vennApiClient, customerSessionPreferences) }
    val passwordResetRepository by lazy { account.PasswordResetRepository(graphQlClientFactory) }
    val toolbarVisibilityHelper by lazy { app.account.ToolbarVisibilityHelper(vennConfig) }
    val loginPlugins by lazy { app.plugins.LoginPlugins(listOf(app.sso.stub.StubSsoTokenProvider)) }
    val customerRegistrationStore by lazy {
        app.login.CustomerRegistrationStore(vennApiClient, accountRepository, loginRepository, vennSharedPreferences)
    }
    val priceRangeHolder by lazy { app.account.PriceRangeHolder() }
    val loyaltyDashboardUrlBuilder by lazy { app.account.LoyaltyDashboardUrlBuilder(constants, customerSessionPreferences) }
    val auctionBidService by lazy { app.account.AuctionBidService(vennApiClient, customerSessionPreferences, productsService) }

    val workerFactory: HiltWorkerFactory by lazy {
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                PushNotificationTopicSubscriptionWorker::class.java.name to Provider<WorkerAssistedFactory<out ListenableWorker>> { PushTopicWorkerFactory(this) }
            )
        )
    }

    // ---- content ----
    val brandsService by lazy { app.catalog.BrandsService(vennApiClient, vennConfig, rx.operators.IoDispatcherProvider()) }
    val favouriteBrandsStore: app.catalog.BrandsBookmarkRepository by lazy {
        brands.favourites.FavouriteBrandsStore(application.getSharedPreferences("VENN_SHARED_PREFERENCES", Context.MODE_PRIVATE))
    }
    val categoryMenuMapper by lazy { app.brands.menu.CategoryMenuMapper(vennConfig) }
    val blogApiClient by lazy { app.api.BlogApiClient(vennApiClient) }
    val blogService by lazy { app.blog.ui.BlogService(blogApiClient) }
    val instagramPostsService by lazy { app.dispatch2.InstagramPostsService(vennApiClient) }
    val categoryRepository by lazy { app.category2.CategoryRepository(vennApiClient, vennConfig) }
    // ---- home ----

    /** The product cells' adapters of a module or list, opening what they show through the activity's router. */
    fun productAdapterWrapper(activityComponent: AppActivityComponent): app.product.list.ProductAdapterWrapper {
        val currency = app.config.StoreCurrencyProvider(vennConfig, vennSharedPreferences)
        return app.product.list.ProductAdapterWrapper(
            vennConfig, activityComponent.navigator, basketManager, bookmarkRepository,
            app.ui.util.AddToBasketResultHandler(activityComponent.activity),
            plp.aggregation.ProductCellMapper(
                vennConfig, currency, app.config.PriceFormatter(vennConfig, currency), imagePreferenceContext,
                plp.aggregation.ProductAttributeMapper(),
            ),
            app.productcell.ProductCellFactory(vennConfig, typefaces),
        )
    }

    // ---- catalog ----
    // ---- orders ----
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

/** Fills the `@Inject` fields of the app's activities: the generated base [AppComponentBase] lists the injectors and entry points it answers. */
class AppActivityComponent(private val app: AppComponent, val activity: Activity) :
    AppComponentBase(), ActivityComponent,
    SplashCallback,
    MainActivityInjector2,
    LockoutActivityInjector,
    app.instagram.base.FeedActivityInjector, app.instagram.base.PostActivityInjector,
    app.injection.ProductActivityComponent,
    app.injection.GalleryActivityComponent,
    app.injection.QuickAddBottomSheetComponent,
    app.injection.QuickAddBottomSheetV2Component,
    app.injection.RestockNotificationComponent,
    app.category.CategoryActivityInjector, discover.SearchActivityInjector, discover.FilterActivityInjector,
    discover.RecentlyViewedInjector, discover.NostoProductsInjector,
    BasketInjector, BookmarksInjector, CheckoutActivityInjectorInterface, CheckoutActivityV2Injector, CreditCheckoutInjector,
    GooglePayInjector, GooglePayCheckoutInjector, AuctionBidInjector, CheckoutWebViewInjector, BookmarkVariantActivityInjector,
    app.account.AccountActivityInjector,
    app.login.LoginActivityInjector,
    app.login.LocationPickerInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent,
    app.checkout2.WebViewInjector {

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

    // ---- content ----
    override fun inject(instagramFeedActivity: com.dorravex.android.ui.instagrampost.InstagramFeedActivity) = Unit

    override fun inject(instagramPostActivity: com.dorravex.android.ui.instagrampost.InstagramPostActivity) {
        instagramPostActivity.instagramPostsService = app.instagramPostsService
    }
    // ---- home ----
    override fun inject(webViewActivity: com.dorravex.android.ui.webview.WebViewActivity) = Unit
    // ---- product ----
    val fragmentManagerHolder by lazy { FragmentManagerHolder(activity as FragmentActivity) }

    override fun injectProductActivity(productActivity: com.dorravex.android.ui.product.ProductActivity) = Unit

    override fun injectGalleryActivity(galleryActivity: com.dorravex.android.ui.product.GalleryActivity) {
        galleryActivity.productService = app.productService
        galleryActivity.galleryPositionTracker = app.counterState
        galleryActivity.imageLoader = app.imageLoader
        galleryActivity.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun injectQuickAddBottomSheet(quickAddBottomSheetActivity: com.dorravex.android.ui.product.QuickAddBottomSheetActivity) {
        quickAddBottomSheetActivity.productService = app.productService
        quickAddBottomSheetActivity.basketRepository = app.basketManager
        quickAddBottomSheetActivity.vennConfig = app.vennConfig
        quickAddBottomSheetActivity.moduleFactory = app.moduleViewFactory
        quickAddBottomSheetActivity.addToBasketViewUtil = app.addToBasketResultHandler
    }

    override fun injectQuickAddBottomSheetV2(quickAddBottomSheetActivityV2: com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2) {
        quickAddBottomSheetActivityV2.productService = app.productService
        quickAddBottomSheetActivityV2.vennConfig = app.vennConfig
        quickAddBottomSheetActivityV2.moduleFactory = app.moduleViewFactory
        quickAddBottomSheetActivityV2.addToBasketViewUtil = app.addToBasketResultHandler
        quickAddBottomSheetActivityV2.localFormat = app.priceFormatter
        quickAddBottomSheetActivityV2.currencySelectedService = app.storeCurrencyProvider
        quickAddBottomSheetActivityV2.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun injectRestockNotification(restockNotificationBottomSheetActivity: com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity) {
        restockNotificationBottomSheetActivity.restockNotificationsService = app.restockNotificationService
        restockNotificationBottomSheetActivity.dispatcherProvider = app.coroutineScopeProvider
    }

    // ---- catalog ----
    override fun inject(categoryActivity: com.dorravex.android.ui.category.CategoryActivity) {
        categoryActivity.productRepository = app.productsService
        categoryActivity.categoriesService = app.categoryRepository
        categoryActivity.vennConfig = app.vennConfig
        categoryActivity.router = navigator
        categoryActivity.filterState = app.filterSettingsStore
        categoryActivity.productCellRowContext = app.productCellRowContext
        categoryActivity.listingService = app.imagePreferenceContext
        categoryActivity.filterOptionsServiceV2 = app.filterRepository
    }

    override fun inject(activity: com.dorravex.android.ui.discover.SearchActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        activity.analytics = app.analyticsTracker
        activity.productCellRowContext = app.productCellRowContext
    }

    override fun injectFilterActivity(filterActivity: com.dorravex.android.ui.discover.FilterActivity) {
        filterActivity.vennConfig = app.vennConfig
        filterActivity.filterState = app.filterSettingsStore
        filterActivity.tagService = app.tagGroupService
    }

    override fun inject(activity: com.dorravex.android.ui.discover.RecentlyViewedActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        activity.productCellRowContext = app.productCellRowContext
    }

    override fun inject(activity: com.dorravex.android.ui.discover.NostoProductsActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        activity.productCellRowContext = app.productCellRowContext
    }

    // ---- basket ----
    override fun inject(activity: BasketActivity) = Unit

    override fun inject(activity: BookmarksActivity) = Unit

    override fun inject(webViewActivity: CheckoutWebViewActivity) = Unit

    override fun injectCheckoutActivity(checkoutActivity: CheckoutActivity) {
        checkoutActivity.vennConfig = app.vennConfig
        checkoutActivity.shopifyClient = app.graphQlClientFactory
        checkoutActivity.basketRepository = app.basketManager
        checkoutActivity.shopifyCustomerDetailsService = app.customerSession
        checkoutActivity.basketService = app.basketService
        checkoutActivity.shopifyAddressService = app.addressRepository
        checkoutActivity.vennSharedPreferences = app.vennSharedPreferences
        checkoutActivity.checkoutService = app.serviceHolder
        checkoutActivity.analytics = app.analyticsTracker
        checkoutActivity.supportNotificationService = app.sessionCleaner
        checkoutActivity.router = navigator
    }

    override fun injectCheckoutActivityV2(checkoutActivityV2: CheckoutActivityV2) {
        checkoutActivityV2.localFormat = app.priceFormatter
        checkoutActivityV2.vennConfig = app.vennConfig
        checkoutActivityV2.basketRepository = app.basketManager
        checkoutActivityV2.analytics = app.analyticsTracker
        checkoutActivityV2.checkoutSummaryService = app.checkoutDependencies
        checkoutActivityV2.checkoutService = app.serviceHolder
        checkoutActivityV2.checkoutDataFlow = app.checkoutDataStore
        checkoutActivityV2.supportNotificationService = app.sessionCleaner
        checkoutActivityV2.customerService = app.customerRepository
        checkoutActivityV2.vennSharedPreferences = app.vennSharedPreferences
        checkoutActivityV2.basketService = app.basketService
        checkoutActivityV2.router = navigator
        checkoutActivityV2.typefaces = app.typefaces
    }

    override fun inject(activity: CreditCheckoutReviewActivity) {
        activity.vennConfig = app.vennConfig
        activity.checkoutDataFlow = app.checkoutDataStore
        activity.localFormat = app.priceFormatter
        activity.checkoutService = app.serviceHolder
        activity.basketRepository = app.basketManager
        activity.router = navigator
    }

    override fun inject(activity: GooglePayActivity) {
        activity.basketService = app.basketService
        activity.router = navigator
        activity.releaseValues = app.walletConfig
        activity.vennConfig = app.vennConfig
        activity.googlePayFlowDataService = app.googlePayFlowStore
        activity.analytics = app.analyticsTracker
    }

    override fun inject(activity: GooglePayCheckoutActivity) {
        activity.checkoutService = app.serviceHolder
        activity.vennConfig = app.vennConfig
        activity.basketRepository = app.basketManager
        activity.totalCostService = app.basketCheckoutContext
        activity.googlePayFlowDataService = app.googlePayFlowStore
        activity.localFormat = app.priceFormatter
        activity.sessionStore = navigator
        activity.releaseValues = app.walletConfig
        activity.analytics = app.analyticsTracker
    }

    override fun inject(activity: AuctionBidActivity) {
        activity.productsService = app.productsService
        activity.vennEndpoint = app.vennApiClient
        activity.localFormat = app.priceFormatter
        activity.currencySelectedService = app.storeCurrencyProvider
        activity.localeUtil = app.localeSelector
        activity.multiBidContext = app.itemCache
    }

    override fun injectActivity(activity: BookmarkVariantBottomSheetActivity) {
        activity.productsService = app.productsService
        activity.bookmarkRepository = app.bookmarkRepository
        activity.basketRepository = app.basketManager
    }

    // ---- account ----
    val backstackNavigator by lazy { BackstackNavigator(activity as FragmentActivity, app.vennConfig) }
    val loginRouter by lazy { LoginRouter(activity as FragmentActivity, app.vennConfig) }

    override fun inject(activity: com.dorravex.android.ui.account.AccountActivity) {
        activity.shopifySharedPreferences = app.customerSessionPreferences
        activity.mainActivityRouter = backstackNavigator
    }

    override fun inject(activity: com.dorravex.android.ui.login.LoginActivity) {
        activity.loginRouter = loginRouter
    }

    override fun inject(activity: com.dorravex.android.ui.login.LocationPickerActivity) {
        activity.locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        activity.customerRegistrationService = app.customerRegistrationStore
        activity.locationPickedService = app.priceRangeHolder
    }
}

/** Fills the `@Inject` fields of the app's fragments. */
class AppFragmentComponent(
    private val app: AppComponent,
    private val activityComponent: AppActivityComponent,
    val fragment: Fragment,
) : FragmentComponent,
    FragmentInjector,
    app.blog.ui.BlogEventListener, app.blog.ui.BlogFragmentInjector, app.blog.ui.BlogCategoriesFragmentInjector,
    app.blog.ui.BlogWebFragmentInjector, app.instagram.base.FragmentInjector, app.brands.BrandsFragmentInjector,
    pdp.PdpFragmentInjector,
    app.modular.product.SheetInjector,
    discover.ComponentInjector, discover.DiscoverFragmentInjector, discover.RowInjector,
    app.productlist.MenuFragmentInjector, app.category.CategoryFragmentInjector,
    app.filters.FiltersFragment_GeneratedInjector, discover.ScreenInjector,
    BasketContainerInjector, DialogFragmentInjector, BasketDialogInjector, HiltFragmentInjector, BookmarksFragmentInjector,
    CheckoutFragmentInjector,
    app.login.ProfileFragmentInjector,
    app.login.AccountActivityInjector,
    app.login.SignUpFragmentInjector,
    app.login.BranchFragmentInjector,
    app.account.BusinessTypeFragmentInjector,
    app.account.FragmentInjector,
    app.account.details.FragmentInjector,
    app.account.details.ProfileFragmentInjector,
    app.account.details.ActivityInjector,
    account2.AddressFragmentInjector,
    account2.AddressFragmentHostInjector,
    account2.BaseHiltFragmentInjector,
    app.account.ui.FragmentInjector,
    app.account.ResultHandler,
    app.account.ButtonLinkerInjector,
    app.account.StateListener,
    orders.OrdersFragmentInjector, orders.OrderDetailInjector, orderlist.OrdersListInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    app.checkout2.ProductFragmentInjector,
    discover2.ShopFragment2Injector {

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

    // ---- content ----
    override fun onEvent(blogFragment: app.blog.ui.BlogFragment) {
        blogFragment.blogService = app.blogService
    }

    override fun injectBlogFragment(blogCategoryFragment: app.blog.ui.BlogCategoryFragment) {
        blogCategoryFragment.blogService = app.blogService
    }

    override fun injectBlogCategoriesFragment(blogWithCategoriesFragment: app.blog.ui.BlogWithCategoriesFragment) {
        blogWithCategoriesFragment.vennConfig = app.vennConfig
    }

    override fun injectBlogWebFragment(fragment: app.blog.ui.BlogPostFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.blogService = app.blogService
        fragment.categoriesService = app.categoryRepository
        fragment.productService = app.productService
        fragment.router = activityComponent.navigator
        fragment.appConstants = app.appNameProvider
        fragment.analytics = app.analyticsTracker
        fragment.constants = app.constants
    }

    override fun inject(instagramFeedFragment: app.instagram.base.InstagramFeedFragment) {
        instagramFeedFragment.shoppableInstagramPostsService = app.instagramPostsService
    }

    override fun injectBrandsFragment(fragment: app.brands.HiltBrandsFragmentBase) {
        when (fragment) {
            is app.brands.BrandsFragment -> {
                fragment.typefaces = app.typefaces
                fragment.vennConfig = app.vennConfig
                fragment.router = activityComponent.navigator
            }
            is app.brands2.BrandsFragment -> fragment.brandsService = app.brandsService
            is app.brands2.BrandsTabsFragment -> {
                fragment.vennConfig = app.vennConfig
                fragment.brandsService = app.brandsService
            }
        }
    }

    // ---- home ----
    override fun inject(webViewFragment: app.checkout2.WebViewFragment) {
        webViewFragment.router = activityComponent.navigator
        webViewFragment.categoriesService = app.categoryRepository
        webViewFragment.productService = app.productService
        webViewFragment.shopifySharedPreferences = app.customerSessionPreferences
        webViewFragment.appConstants = app.appNameProvider
        webViewFragment.constants = app.constants
        webViewFragment.tracker = app.analyticsTracker
        webViewFragment.vennConfig = app.vennConfig
    }

    // ---- product ----
    override fun injectPdpFragment(fragment: app.pdp.PdpFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.moduleFactory = app.moduleViewFactory
        fragment.basketUtil = app.screenViewTracker
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.addToBasketViewUtil = app.addToBasketResultHandler
        fragment.productGalleryPositionTracker = app.counterState
    }

    override fun inject(productFragment: app.modular.product.ProductFragment) {
        productFragment.storeConfig = app.vennConfig
        productFragment.addToBasketViewUtil = app.addToBasketResultHandler
    }

    // ---- catalog ----
    override fun inject(fragment: discover.DiscoverFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun injectDiscoverFragment(categoriesFragment: discover.CategoriesFragment) {
        categoriesFragment.vennConfig = app.vennConfig
        categoriesFragment.router = activityComponent.navigator
        categoriesFragment.analytics = app.analyticsTracker
    }

    override fun injectRow(subCategoryFragment: discover.SubCategoryFragment) {
        subCategoryFragment.vennConfig = app.vennConfig
    }

    override fun injectBrandMenuBuilder(fragment: app.productlist.ProductListFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.router = activityComponent.navigator
        fragment.themeAppearance = AddToBasketResultHandler(activityComponent.activity)
        fragment.typefaces = app.typefaces
        fragment.productAdapter = app.productCellFactory
    }

    override fun inject(categoryFragment: app.category.CategoryFragment) {
        categoryFragment.productCellRowContext = app.productCellRowContext
        categoryFragment.productsService = app.productsService
        categoryFragment.categoriesService = app.categoryRepository
        categoryFragment.filterState = app.filterSettingsStore
        categoryFragment.filterOptionsServiceV2 = app.filterRepository
        categoryFragment.vennConfig = app.vennConfig
        categoryFragment.analyticsTracker = app.imagePreferenceContext
    }

    override fun injectFiltersFragment(filtersFragment: app.filters.FiltersFragment) {
        filtersFragment.vennConfig = app.vennConfig
    }

    // ---- basket ----
    override fun inject(fragment: BasketContainerFragmentV1) {
        fragment.vennConfig = app.vennConfig
    }

    override fun inject(fragment: app.basket.BasketFragment) {
        fragment.router = activityComponent.navigator
        fragment.basketService = app.basketService
        fragment.basketRepository = app.basketManager
        fragment.localFormat = app.priceFormatter
        fragment.releaseValues = app.walletConfig
        fragment.typefaces = app.typefaces
        fragment.checkoutService = app.serviceHolder
        fragment.wishlistRepository = app.bookmarksService
        fragment.productCardProvider = app.productCellFactory
        fragment.productStateMapper = app.productCellMapper
        fragment.bookmarkRepository = app.bookmarkRepository
        fragment.scheduleProvider = app.scheduleProvider
        fragment.analytics = app.analyticsTracker
        fragment.vennConfig = app.vennConfig
    }

    override fun inject(fragment: app.basket2.BasketFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.productCardProvider = app.productCellFactory
        fragment.localFormat = app.priceFormatter
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.router = activityComponent.navigator
    }

    override fun inject(fragment: BasketWishlistFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.typefaces = app.typefaces
        fragment.basketService = app.basketService
        fragment.bookmarksService = app.bookmarksService
    }

    override fun injectFragment(bookmarksFragment: BookmarksFragment) {
        bookmarksFragment.bookmarksService = app.bookmarksService
        bookmarksFragment.vennConfig = app.vennConfig
        bookmarksFragment.productCellRowContext = app.productCellRowContext
        bookmarksFragment.productAdapterWrapper = ProductAdapterWrapper(
            app.vennConfig, activityComponent.navigator, app.basketManager, app.bookmarkRepository,
            app.addToBasketResultHandler, app.productCellMapper, app.productCellFactory,
        )
    }

    override fun inject(checkoutWebViewFragment: CheckoutWebViewFragment) = Unit
    // ---- account ----
    override fun injectProfileFragment(loginFragment: LoginFragment) {
        loginFragment.vennConfig = app.vennConfig
        loginFragment.mainScreensRouter = activityComponent.backstackNavigator
        loginFragment.shopifyCreateAccountService = app.accountRepository
        loginFragment.shopifyForgotPasswordService = app.passwordResetRepository
        loginFragment.loginService = app.loginRepository
        loginFragment.router = activityComponent.navigator
        loginFragment.loginRouter = activityComponent.loginRouter
        loginFragment.accountToolbarViewModel = app.toolbarVisibilityHelper
        loginFragment.vennSharedPreferences = app.vennSharedPreferences
        loginFragment.customerService = app.customerRepository
        loginFragment.supportNotificationService = app.sessionCleaner
        loginFragment.loginPlugins = app.loginPlugins
        loginFragment.loginStateStore = app.coroutineScopeProvider
    }

    override fun injectAccountActivity(welcomeFragment: WelcomeFragment) {
        welcomeFragment.vennConfig = app.vennConfig
        welcomeFragment.loginRouter = activityComponent.loginRouter
        welcomeFragment.router = activityComponent.navigator
    }

    override fun injectSignUpFragment(customerRegistrationFragment: CustomerRegistrationFragment) {
        customerRegistrationFragment.vennConfig = app.vennConfig
        customerRegistrationFragment.router = activityComponent.navigator
        customerRegistrationFragment.loginRouter = activityComponent.loginRouter
        customerRegistrationFragment.vennSharedPreferences = app.vennSharedPreferences
        customerRegistrationFragment.customerRegistrationService = app.customerRegistrationStore
        customerRegistrationFragment.supportNotificationService = app.sessionCleaner
    }

    override fun injectBranchFragment(businessRegistrationFragment: BranchRegistrationFragment) {
        businessRegistrationFragment.vennConfig = app.vennConfig
        businessRegistrationFragment.router = activityComponent.navigator
        businessRegistrationFragment.loginRouter = activityComponent.loginRouter
        businessRegistrationFragment.customerRegistrationService = app.customerRegistrationStore
    }

    override fun inject(fragment: BusinessRegistrationFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.router = activityComponent.navigator
        fragment.vennEndpoint = app.vennApiClient
        fragment.vennSharedPreferences = app.vennSharedPreferences
        fragment.locationPickedService = app.priceRangeHolder
    }

    override fun inject(fragment: AddressesFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.vennSharedPreferences = app.vennSharedPreferences
        fragment.customerService = app.customerRepository
    }

    override fun injectFragment(fragment: AccountDetailsContainerFragment) {
        fragment.vennConfig = app.vennConfig
    }

    override fun injectProfileFragment(fragment: AccountDetailsFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.localeUtil = app.localeSelector
        fragment.vennSharedPreferences = app.vennSharedPreferences
        fragment.navigator = app.passwordResetRepository
        fragment.customerService = app.customerRepository
        fragment.supportNotificationService = app.sessionCleaner
    }

    override fun injectActivity(activity: AccountDetailsFragment2) {
        activity.vennConfig = app.vennConfig
        activity.analytics = app.localeSelector
    }

    override fun injectAddressFragment(accountHostFragment: account2.AccountHostFragment) {
        accountHostFragment.vennConfig = app.vennConfig
    }

    override fun injectAddressFragmentHost(accountHostFragment: account2.AccountFragment) {
        accountHostFragment.vennConfig = app.vennConfig
        accountHostFragment.recentlyViewedService = app.recentlyViewedService
        accountHostFragment.shopifyAddressService = app.addressRepository
        accountHostFragment.accountRepository = activityComponent.backstackNavigator
        accountHostFragment.router = activityComponent.navigator
        accountHostFragment.accountToolbarViewModel = app.toolbarVisibilityHelper
        accountHostFragment.basketService = app.userDataReset
        accountHostFragment.productAdapterWrapper = ProductAdapterWrapper(
            app.vennConfig, activityComponent.navigator, app.basketManager, app.bookmarkRepository,
            AddToBasketResultHandler(fragment.requireContext()), app.productCellMapper, app.productCellFactory,
        )
        accountHostFragment.dispatcherProvider = app.coroutineScopeProvider
    }

    override fun injectBaseFragment(accountHostFragment: account2.AccountFragment2) {
        accountHostFragment.vennConfig = app.vennConfig
        accountHostFragment.cartStore = app.analyticsTracker
        accountHostFragment.router = activityComponent.navigator
        accountHostFragment.cachedDataClearer = app.userDataReset
        accountHostFragment.vennSharedPreferences = app.vennSharedPreferences
        accountHostFragment.mainActivityRouter = activityComponent.backstackNavigator
        accountHostFragment.customerService = app.customerRepository
        accountHostFragment.buttonLinker = activityComponent.buttonLinker
        accountHostFragment.analyticsTracker = app.appNameProvider
        accountHostFragment.localeManager = app.loyaltyDashboardUrlBuilder
        accountHostFragment.appConstants = app.walletConfig
    }

    override fun inject(accountFragment: ComposeAccountFragment) {
        accountFragment.vennConfig = app.vennConfig
        accountFragment.buttonLinker = activityComponent.buttonLinker
        accountFragment.mainActivityRouter = activityComponent.backstackNavigator
        accountFragment.router = activityComponent.navigator
        accountFragment.cachedDataClearer = app.userDataReset
        accountFragment.appConstants = app.walletConfig
        accountFragment.dashboardUrlBuilder = app.loyaltyDashboardUrlBuilder
    }

    override fun handle(settingsFragment: SettingsFragment) {
        settingsFragment.vennConfig = app.vennConfig
        settingsFragment.localeUtil = app.localeSelector
        settingsFragment.vennSharedPreferences = app.vennSharedPreferences
        settingsFragment.router = activityComponent.navigator
        settingsFragment.accountService = activityComponent.buttonLinker
        settingsFragment.currencySelectedService = app.storeCurrencyProvider
        settingsFragment.localePreferences = app.localePreferences
        settingsFragment.userDataReset = app.userDataReset
    }

    override fun inject(fragment: AccountCreditFragment) {
        fragment.vennConfig = app.vennConfig
        fragment.buttonLinker = activityComponent.buttonLinker
    }

    override fun onStateChanged(auctionBidsFragment: AuctionBidsFragment) {
        auctionBidsFragment.auctionBidService = app.auctionBidService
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

    // ---- discover: the split menu ----
    override fun injectScreen(categoryMenuAdapter: discover.CategoryMenuAdapter) {
        categoryMenuAdapter.vennConfig = app.vennConfig
        categoryMenuAdapter.router = activityComponent.navigator
    }

    // ---- discover2 ----
    override fun injectShopFragment2(fragment: discover2.ShopFragment2) {
        fragment.buttonLinker = activityComponent.buttonLinker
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
    BookmarkToolbarButtonInjector,
    app.blog.ui.BlogCategoriesViewInjector, app.blog.ui.BlogPostsViewInjector, app.ui.BlogCellViewInjector,
    app.brands2.BrandHeaderItemViewInjector, app.brands2.BrandLineItemViewInjector, app.instagram.base.DottedImageViewInjector,
    app.imagemodule.AccountInjector, app.imagemodule.OrderInjector, app.imagemodule.FourSixtyInjector,
    app.imagemodule.TextBoxInjector, app.imagemodule.FullWidthBannerInjector, app.imagemodule.VideoPlayerInjector,
    app.imagemodule.ProductInjector, app.imagemodule.DetailInjector, app.imagemodule.CartInjector,
    app.imagemodule.ColorInjector, app.imagemodule.SearchInjector, app.imagemodule.HeaderInjector,
    app.imagemodule.ItemInjector, app.imagemodule.SizeInjector, app.imagemodule.BannerInjector,
    app.imagemodule.MenuInjector, app.imagemodule.WishlistInjector, app.imagemodule.FilterInjector,
    app.imagemodule.ToolbarInjector, app.imagemodule.ListInjector, app.imagemodule.CategoryRowInjector,
    app.imagemodule.ImageCarouselInjector, app.injection.FrameViewComponent,
    app.modular.product.ProductInjector, app.modular.product.ReviewInjector, app.modular.product.ProductViewInjector,
    app.modular.product.DetailsInjector, app.modular.product.BannerInjector, app.modular.product.BasketInjector,
    app.modular.product.PickerInjector, app.modular.product.BidFragmentInjector, app.modular.product.ProductDetailInjector,
    app.modular.product.ShareInjector, app.modular.product.RouteInjector, app.modular.product.BidViewInjector,
    app.modular.product.GalleryInjector, app.modular.product.ImageInjector, app.modular.product.LinkInjector,
    app.modular.product.ProductCardInjector, app.modular.product.ConfigInjector, app.modular.product.ShareButtonsInjector,
    app.basket.BookmarkViewInjector, app.basket.QuantityPickerListener, app.product.ui2.StyledButtonInjector,
    app.product.ui2.AccountToolbarButtonInjector, app.product.ui2.BasketToolbarButtonInjector,
    app.basket.ProductVariationButtonInjector,
    discover.FragmentInjector, discover.CategoryRowInjector, discover.CategoryGridCellInjector, app.ui.ProductCellInjector,
    app.ui.RowsColumnsButtonInjector,
    BasketItemViewInjector, BasketItemViewV2Injector,
    BookmarkWithVariationViewInjector,
    app.account.PhoneNumberViewInjector, app.account.AddressViewInjector,
    app.account.BillingShippingAddressViewInjector, app.account.AvailableCreditBarInjector, app.account.AuctionBidRowViewInjector,
    app.ui.ClickableRowInjector, app.ui.CategoryCellInjector, app.ui.OptionSelectedViewInjector,
    app.ui.NestedViewInjector, app.ui.WidgetInjector {

    // ---- catalog: the split menu's side buttons and expandable rows ----
    override fun injectNestedView(sideBarButtonView: app.ui.SideBarButtonView) {
        sideBarButtonView.vennConfig = app.vennConfig
    }

    override fun injectWidget(widget: app.ui.ExpandableRowView) {
        widget.vennConfig = app.vennConfig
    }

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

    // ---- content ----
    override fun injectBlogCategoriesView(blogCategoriesView: com.dorravex.android.ui.blog.BlogCategoriesView) {
        blogCategoriesView.vennConfig = app.vennConfig
        blogCategoriesView.router = activityComponent.navigator
        blogCategoriesView.blogService = app.blogService
    }

    override fun injectBlogPostsView(blogPostsView: com.dorravex.android.ui.blog.MostRecentBlogPostsView) {
        blogPostsView.vennConfig = app.vennConfig
        blogPostsView.router = activityComponent.navigator
        blogPostsView.blogService = app.blogService
    }

    override fun injectBlogCell(blogCell: com.dorravex.android.ui.common.widget.BlogCellView) {
        blogCell.vennConfig = app.vennConfig
        blogCell.router = activityComponent.navigator
    }

    override fun injectBrandHeaderItemView(view: com.dorravex.android.ui.brands.BrandHeaderItemView) {
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    // ---- basket ----
    override fun onQuantityPicked(view: QuantityPickerView) {
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    override fun injectBrandLineItemView(view: com.dorravex.android.ui.brands.BrandLineItemView) {
        view.router = activityComponent.navigator
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    override fun inject(instagramDottedImageView: com.dorravex.android.ui.instagrampost.InstagramDottedImageView) {
        instagramDottedImageView.router = activityComponent.navigator
        instagramDottedImageView.analytics = app.analyticsTracker
        instagramDottedImageView.categoryRepository = app.categoryRepository
    }

    // ---- home ----
    override fun injectAccount(item: app.imagemodule.CategoriesCarouselView) {
        item.categoriesService = app.categoryRepository
        item.vennConfig = app.vennConfig
    }

    override fun injectOrder(item: app.imagemodule.CategoryGridView) {
        item.categoriesService = app.categoryRepository
    }

    override fun injectFourSixty(item: app.imagemodule.FourSixtyView) {
        item.router = activityComponent.navigator
        item.shoppableInstagramPostsService = app.instagramPostsService
    }

    override fun injectTextBox(item: app.imagemodule.VTextBox) {
        item.buttonLinker = activityComponent.buttonLinker
        item.localeProvider = app.localeSelector
        item.auctionBidService = app.auctionBidService
        item.productService = app.productService
        item.dispatcherProvider = app.coroutineScopeProvider
        item.vennConfig = app.vennConfig
        item.typefaces = app.typefaces
    }

    override fun injectFullWidthBanner(item: app.imagemodule.FullWidthBannerView) {
        item.buttonLinker = activityComponent.buttonLinker
        item.typefaces = app.typefaces
    }

    override fun injectVideoPlayer(item: app.imagemodule.VideoPlayerView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectProduct(item: app.imagemodule.BlogPageView) {
        item.typefaces = app.typefaces
    }

    override fun injectDetail(item: app.imagemodule.TagButtonView) {
        item.vennConfig = app.vennConfig
    }

    override fun injectCart(item: app.imagemodule.BookmarksRowView) {
        item.typefaces = app.typefaces
        item.router = activityComponent.navigator
        item.productAdapterWrapper = app.productAdapterWrapper(activityComponent)
        item.vennConfig = app.vennConfig
        item.bookmarksService = app.bookmarksService
    }

    override fun injectColor(item: app.imagemodule.ImageGridView) {
        item.shoppableInstagramPostsServiceLazy = dagger.Lazy { app.instagramPostsService }
        item.buttonLinker = activityComponent.buttonLinker
        item.router = activityComponent.navigator
    }

    override fun injectSearch(item: app.imagemodule.ExpandingLinkListView) {
        item.typefaces = app.typefaces
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectHeader(item: app.imagemodule.HorizontalButtonStackView) {
        item.buttonLinker = activityComponent.buttonLinker
        item.typefaces = app.typefaces
    }

    override fun injectItem(item: app.imagemodule.ImageCarouselView2) {
        item.productsService = app.productsService
        item.dispatcherProvider = app.coroutineScopeProvider
    }

    override fun injectSize(item: app.imagemodule.ImageCarouselItemView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectBanner(item: app.imagemodule.ImageWithPaddingView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectMenu(item: app.imagemodule.ProductGridView) {
        item.productsService = app.productsService
        item.categoriesService = app.categoryRepository
    }

    override fun injectWishlist(item: app.imagemodule.VProductRecommendations) {
        item.productRecommendationsService = app.productRecommendationsService
        item.productsService = app.productsService
        item.typefaces = app.typefaces
        item.dispatcherProvider = app.coroutineScopeProvider
        item.vennEndpoint = app.vennApiClient
        item.productAdapterWrapper = app.productAdapterWrapper(activityComponent)
        item.vennConfig = app.vennConfig
        item.recentlyViewedService = app.recentlyViewedService
    }

    // ---- product ----
    override fun inject(view: app.modular.product.MultiBidVariationView) {
        view.imagePreferenceContext = app.imagePreferenceContext
        view.currencySelectedService = app.storeCurrencyProvider
        view.localFormat = app.priceFormatter
        view.vennConfig = app.vennConfig
        view.localeProvider = app.localeSelector
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.multiBidContext = app.itemCache
        view.typefaces = app.typefaces
    }

    override fun inject(view: app.modular.product.ProductCellTagView) {
        view.typefaces = app.typefaces
    }

    override fun inject(view: app.modular.product.VColourPicker) = Unit

    override fun inject(view: app.modular.product.CountdownView) {
        view.typefaces = app.typefaces
    }

    override fun inject(view: app.modular.product.ModularProductView) {
        view.vennConfig = app.vennConfig
        view.buttonLinker = activityComponent.buttonLinker
    }

    override fun inject(view: app.modular.product.VExpandingTextView) {
        view.router = activityComponent.navigator
        view.buttonLinker = activityComponent.buttonLinker
        view.typefaces = app.typefaces
        view.markwon = app.markwon
        view.productService = app.productService
    }

    override fun inject(view: app.modular.product.VFixedWidthButton) {
        view.productService = dagger.Lazy { app.productService }
        view.buttonLinker = activityComponent.buttonLinker
    }

    override fun inject(view: app.modular.product.ProductGalleryView) {
        view.imagePreferenceContext = app.imagePreferenceContext
        view.productService = app.productService
        view.vennConfig = app.vennConfig
        view.galleryPositionTracker = app.counterState
    }

    override fun inject(view: app.modular.product.GalleryImageView) {
        view.router = activityComponent.navigator
    }

    override fun inject(view: app.modular.product.MultiBidPickerView) {
        view.productService = app.productService
        view.router = activityComponent.navigator
        view.multiBidContext = app.itemCache
        view.customerApprovalService = activityComponent.accountApprovalGate
    }

    override fun inject(view: app.modular.product.ProductInfoBarView) {
        view.productService = app.productService
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.vennConfig = app.vennConfig
        view.localFormat = app.priceFormatter
        view.priceColorUtils = app.vennColors
        view.typefaces = app.typefaces
        view.currencySelectedService = app.storeCurrencyProvider
    }

    override fun inject(view: app.modular.product.VProductPhotoGrid) {
        view.router = activityComponent.navigator
        view.imagePreferenceContext = app.imagePreferenceContext
        view.productsService = app.productsService
    }

    override fun inject(view: app.modular.product.ProductPriceBar) {
        view.typefaces = app.typefaces
        view.localFormat = app.priceFormatter
        view.priceColorUtils = app.vennColors
        view.priceTextUtils = app.vennServices
        view.currencySelectedService = app.storeCurrencyProvider
        view.productsService = app.productsService
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.productService = app.productService
    }

    override fun inject(view: app.modular.product.ReviewCardsView) {
        view.typefaces = app.typefaces
        view.dispatcherProvider = app.coroutineScopeProvider
        view.vennConfig = app.vennConfig
        view.vennEndpoint = app.vennApiClient
    }

    override fun inject(view: app.modular.product.ProductQuantityPicker) {
        view.priceColorUtils = app.vennColors
        view.buttonLinker = activityComponent.buttonLinker
        view.localFormat = app.priceFormatter
        view.shareUtil = activityComponent.fragmentManagerHolder
        view.productService = app.productService
        view.typefaces = app.typefaces
    }

    override fun inject(view: app.modular.product.ProductTagsView) {
        view.vennConfig = app.vennConfig
        view.productService = app.productService
    }

    override fun inject(view: app.modular.product.VRichProductDescription) {
        view.markwon = app.markwon
        view.productService = app.productService
        view.buttonLinker = activityComponent.buttonLinker
        view.router = activityComponent.navigator
        view.typefaces = app.typefaces
    }

    override fun inject(view: com.dorravex.ui.modular.product.ProductShareButtonsView) {
        view.vennConfig = app.vennConfig
        view.shareUtil = activityComponent.fragmentManagerHolder
    }

    // ---- catalog ----
    override fun injectFragment(subCategoryGridView: discover.SubCategoryGridView) = Unit

    override fun injectCategoryRowView(categoryRowView: com.dorravex.android.ui.discover.CategoryRowView) {
        categoryRowView.vennConfig = app.vennConfig
        categoryRowView.router = activityComponent.navigator
    }

    override fun injectCategoryGridCellView(categoryGridCellView: com.dorravex.android.ui.discover.CategoryGridCellView) {
        categoryGridCellView.vennConfig = app.vennConfig
        categoryGridCellView.router = activityComponent.navigator
    }

    override fun injectProductCell(productCell: com.dorravex.android.ui.common.widget.ProductCellView) {
        val currencies = StoreCurrencyProvider(app.vennConfig, app.vennSharedPreferences)
        productCell.localFormat = PriceFormatter(app.vennConfig, currencies)
        productCell.typefaces = app.typefaces
        productCell.priceColorUtils = VennColors(app.vennConfig)
        productCell.analytics = app.analyticsTracker
        productCell.basketRepository = app.basketManager
        productCell.addToBasketViewUtil = AddToBasketResultHandler(activityComponent.activity)
        productCell.productCellRowContext = app.productCellRowContext
        productCell.currencySelectedService = currencies
        productCell.productsService = app.productsService
        productCell.customerApprovalService = activityComponent.accountApprovalGate
        productCell.imagePreferenceContext = app.imagePreferenceContext
        productCell.router = activityComponent.navigator
        productCell.vennConfig = app.vennConfig
    }

    // ---- account ----
    override fun injectPhoneNumberView(phoneNumberView: com.dorravex.android.ui.account.PhoneNumberView) {
        phoneNumberView.vennConfig = app.vennConfig
        phoneNumberView.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectAddressView(addressView: com.dorravex.android.ui.account.AddressView) {
        addressView.vennConfig = app.vennConfig
        addressView.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectBillingShippingAddressView(billingShippingAddressView: com.dorravex.android.ui.account.BillingShippingAddressView) {
        billingShippingAddressView.vennConfig = app.vennConfig
        billingShippingAddressView.vennSharedPreferences = app.vennSharedPreferences
        billingShippingAddressView.typefaces = app.typefaces
    }

    override fun injectRowsColumnsButton(rowsColumnsButton: com.dorravex.android.ui.common.widget.RowsColumnsButtonView) {
        rowsColumnsButton.productCellRowContext = app.productCellRowContext
        rowsColumnsButton.vennConfig = app.vennConfig
    }

    override fun inject(basketItemView: BasketItemView) {
        basketItemView.typefaces = app.typefaces
        basketItemView.localFormat = app.priceFormatter
        basketItemView.basketRepository = app.basketManager
        basketItemView.bookmarkRepository = app.bookmarkRepository
        basketItemView.imagePreferenceContext = app.imagePreferenceContext
        basketItemView.priceColorUtils = app.vennColors
        basketItemView.currencySelectedService = app.storeCurrencyProvider
        basketItemView.vennConfig = app.vennConfig
    }

    override fun inject(basketItemViewV2: BasketItemViewV2) {
        basketItemViewV2.vennConfig = app.vennConfig
        basketItemViewV2.currencySelectedService = app.storeCurrencyProvider
        basketItemViewV2.localFormat = app.priceFormatter
        basketItemViewV2.typefaces = app.typefaces
        basketItemViewV2.basketRepository = app.basketManager
        basketItemViewV2.router = activityComponent.navigator
        basketItemViewV2.bookmarkRepository = app.bookmarkRepository
        basketItemViewV2.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun inject(bookmarkView: BookmarkView) {
        bookmarkView.bookmarkRepository = app.bookmarkRepository
        bookmarkView.analytics = app.analyticsTracker
    }

    override fun injectFilter(item: app.imagemodule.VariationSelectorView) {
        item.productService = app.productService
    }

    override fun injectToolbar(item: app.imagemodule.SlidingButtonBarView) {
        item.typefaces = app.typefaces
        item.vennConfig = app.vennConfig
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectList(item: app.imagemodule.VStackImageView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectCategoryRow(item: com.dorravex.android.ui.module.widget.VCategoryRow) {
        item.typefaces = app.typefaces
        item.router = activityComponent.navigator
        item.productAdapterWrapper = app.productAdapterWrapper(activityComponent)
        item.vennConfig = app.vennConfig
        item.productsService = app.productsService
        item.categoriesService = app.categoryRepository
    }

    override fun injectImageCarousel(item: com.dorravex.android.ui.module.widget.VImageCarouselImageView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectFrameView(view: app.injection.OutfitPickerView) {
        view.vennConfig = app.vennConfig
        view.productsService = app.productsService
        view.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun inject(productVariationButton: com.dorravex.ui.basket.ProductVariationButton) {
        productVariationButton.vennConfig = app.vennConfig
        productVariationButton.typefaces = app.typefaces
    }

    override fun injectStyledButton(styledButton: com.dorravex.ui.views.StyledButton) {
        styledButton.typefaces = app.typefaces
    }

    override fun injectAccountToolbarButton(accountToolbarButtonView: com.dorravex.ui.views.AccountToolbarButtonView) {
        accountToolbarButtonView.vennConfig = app.vennConfig
        accountToolbarButtonView.router = activityComponent.navigator
        accountToolbarButtonView.basketService = app.basketManager
    }

    override fun injectBasketToolbarButton(basketToolbarButtonView: com.dorravex.ui.views.BasketToolbarButtonView) {
        basketToolbarButtonView.scheduleProvider = app.scheduleProvider
        basketToolbarButtonView.vennConfig = app.vennConfig
        basketToolbarButtonView.router = activityComponent.navigator
        basketToolbarButtonView.basketRepository = app.basketManager
    }

    override fun injectBookmarkView(bookmarkWithVariationView: BookmarkWithVariationView) {
        bookmarkWithVariationView.restockNotificationsService = app.restockNotificationService
        bookmarkWithVariationView.addToBasketViewUtil = app.addToBasketResultHandler
        bookmarkWithVariationView.imagePreferenceContext = app.imagePreferenceContext
        bookmarkWithVariationView.vennConfig = app.vennConfig
        bookmarkWithVariationView.bookmarkRepository = app.bookmarkRepository
        bookmarkWithVariationView.basketRepository = app.basketManager
        bookmarkWithVariationView.localFormat = app.priceFormatter
        bookmarkWithVariationView.currencySelectedService = app.storeCurrencyProvider
        bookmarkWithVariationView.typefaces = app.typefaces
        bookmarkWithVariationView.router = activityComponent.navigator
    }

    override fun injectAvailableCreditBar(availableCreditBar: com.dorravex.android.ui.account.AvailableCreditBar) {
        availableCreditBar.vennConfig = app.vennConfig
        availableCreditBar.localFormat = app.priceFormatter
        availableCreditBar.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectClickableRow(clickableRow: com.dorravex.android.ui.common.widget.ClickableRowView) {
        clickableRow.vennConfig = app.vennConfig
    }

    override fun injectAuctionBidRowView(auctionBidRowView: com.dorravex.android.ui.account.AuctionBidRowView) {
        auctionBidRowView.router = activityComponent.navigator
        auctionBidRowView.vennEndpoint = app.vennApiClient
        auctionBidRowView.vennConfig = app.vennConfig
        auctionBidRowView.localFormat = app.priceFormatter
    }

    // ---- home: the category cells of the categories carousel ----
    override fun injectCategoryCell(categoryCell: com.dorravex.android.ui.common.widget.CategoryCellView) {
        categoryCell.vennConfig = app.vennConfig
        categoryCell.router = activityComponent.navigator
        categoryCell.typefaces = app.typefaces
    }

    // ---- basket ----
    override fun onOptionSelected(optionSelected: com.dorravex.android.ui.common.widget.OptionSelectedView) {
        optionSelected.vennConfig = app.vennConfig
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
        // ---- content ----
        com.dorravex.presentation.brands.BrandsViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            com.dorravex.presentation.brands.BrandsViewModel(app.brandsService, app.favouriteBrandsStore, app.categoryMenuMapper, app.scheduleProvider)
        },
        // ---- product ----
        com.dorravex.presentation.pdp.PDPViewModel::class.java to { app: AppComponent, _: SavedStateHandle -> com.dorravex.presentation.pdp.PDPViewModel(app.recentlyViewedService, app.pdpStateMapper) },
        com.dorravex.presentation.modular.product.ModularProductViewViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            com.dorravex.presentation.modular.product.ModularProductViewViewModel(app.productService, app.productCellMapper, app.bookmarkRepository, app.basketManager, app.coroutineScopeProvider)
        },
        // ---- catalog ----
        com.dorravex.presentation.plp.ProductsListViewModel::class.java to { app, _ -> productsListViewModel(app) },
        com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel::class.java to { app, _ ->
            com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel(
                app.retrofit.create(FiltersApi::class.java), FilterGroupMapper(), app.filterRepository,
            )
        },
        // ---- basket ----
        BasketViewModel::class.java to { app, _ ->
            BasketViewModel(
                app.basketManager, app.productsService, app.scheduleProvider,
                BasketConfigRepository(app.bookmarkRepository, app.storeCurrencyProvider, app.productCellMapper, app.vennConfig),
                app.bookmarkRepository, app.serviceHolder, app.analyticsTracker, app.vennConfig, app.coroutineScopeProvider,
                app.walletConfig,
            )
        },
        // ---- account ----
        AccountScreenViewModel::class.java to { c, _ ->
            AccountScreenViewModel(
                ShopifyApi(c.vennSharedPreferences, c.vennConfig), c.vennConfig, c.walletConfig,
                c.loyaltyDashboardUrlBuilder, c.userDataReset,
            )
        },
        com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel::class.java to { c, _ ->
            com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel(
                c.vennSharedPreferences, c.vennConfig, rx.operators.PhoneNumberFormatter(c.localeSelector), c.passwordResetRepository,
                c.customerIdRepository, c.customerRepository, c.scheduleProvider,
            )
        },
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
        // ---- discover2 ----
        com.dorravex.presentation.discover.DiscoverViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            com.dorravex.presentation.discover.DiscoverViewModel(app.vennConfig, app.categoryMenuMapper)
        },
    )

    // ---- catalog ----
    private fun productsListViewModel(app: AppComponent): ViewModel {
        val currencies = StoreCurrencyProvider(app.vennConfig, app.vennSharedPreferences)
        return com.dorravex.presentation.plp.ProductsListViewModel(
            app.vennConfig,
            plp.aggregation.ProductsListDataAggregator(app.productsService, app.filterRepository, app.basketManager, app.categoryRepository, app.coroutineScopeProvider),
            app.productsService, app.productService,
            plp.aggregation.ProductCellMapper(app.vennConfig, currencies, PriceFormatter(app.vennConfig, currencies), app.imagePreferenceContext, plp.aggregation.ProductAttributeMapper()),
            app.basketManager, app.bookmarkRepository, app.filterRepository, app.coroutineScopeProvider,
        )
    }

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
