/*
 * Wires the app's objects for Hilt's runtime. AppComponent keeps the app-wide services as lazy
 * properties, and the narrower components reach them through their app reference. The builders
 * form a chain: the application component makes a RetainedComponent, that makes an
 * AppActivityComponent per activity, and that makes AppFragmentComponent and AppViewComponent
 * instances; ViewModels supplies the view models. Activity-bound helpers such as the navigator and
 * the button linker exist once per AppActivityComponent and are shared by its fragments and views.
 * Inject methods only assign fields, so an object is created the first time an injection or
 * another object reads it.
 */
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
import account.AccountRepository
import account.PasswordResetRepository
import account2.AccountFragment
import account2.AccountFragment2
import account2.AccountHostFragment
import account2.AddressFragmentHostInjector
import account2.AddressFragmentInjector
import account2.BaseHiltFragmentInjector
import android.location.LocationManager
import app.account.AuctionBidRowViewInjector
import app.account.AuctionBidService
import app.account.AvailableCreditBarInjector
import app.account.BusinessTypeFragmentInjector
import app.account.ButtonLinkerInjector
import app.account.LoyaltyDashboardUrlBuilder
import app.account.PriceRangeHolder
import app.account.ResultHandler
import app.account.StateListener
import app.account.ToolbarVisibilityHelper
import app.account.details.ActivityInjector
import app.api.BlogApiClient
import app.basket.BookmarkViewInjector
import app.binding.ProductDescriptionBinding
import app.binding.StyledButtonBinding
import app.blog.ui.BlogCategoriesFragmentInjector
import app.blog.ui.BlogCategoriesViewInjector
import app.blog.ui.BlogCategoryFragment
import app.blog.ui.BlogEventListener
import app.blog.ui.BlogFragment
import app.blog.ui.BlogFragmentInjector
import app.blog.ui.BlogPostFragment
import app.blog.ui.BlogPostsViewInjector
import app.blog.ui.BlogService
import app.blog.ui.BlogWebFragmentInjector
import app.blog.ui.BlogWithCategoriesFragment
import app.brands.BrandsFragmentInjector
import app.brands.HiltBrandsFragmentBase
import app.brands.menu.CategoryMenuMapper
import app.brands2.BrandHeaderItemViewInjector
import app.brands2.BrandLineItemViewInjector
import app.brands2.BrandsTabsFragment
import app.catalog.BrandsBookmarkRepository
import app.catalog.BrandsService
import app.category.CategoryActivityInjector
import app.category.CategoryFragment
import app.category.CategoryFragmentInjector
import app.category2.CategoryRepository
import app.checkout2.ProductFragmentInjector
import app.checkout2.WebViewFragment
import app.checkout2.WebViewInjector
import app.dispatch2.InstagramPostsService
import app.filters.FiltersFragment
import app.filters.FiltersFragment_GeneratedInjector
import app.filters3.Consumer
import app.imagemodule.AccountInjector
import app.imagemodule.BlogPageView
import app.imagemodule.BookmarksRowView
import app.imagemodule.CartInjector
import app.imagemodule.CategoriesCarouselView
import app.imagemodule.CategoryGridView
import app.imagemodule.ColorInjector
import app.imagemodule.DetailInjector
import app.imagemodule.ExpandingLinkListView
import app.imagemodule.FilterInjector
import app.imagemodule.FourSixtyInjector
import app.imagemodule.FourSixtyView
import app.imagemodule.FullWidthBannerInjector
import app.imagemodule.FullWidthBannerView
import app.imagemodule.HeaderInjector
import app.imagemodule.HorizontalButtonStackView
import app.imagemodule.ImageCarouselInjector
import app.imagemodule.ImageCarouselItemView
import app.imagemodule.ImageCarouselView2
import app.imagemodule.ImageGridView
import app.imagemodule.ImageWithPaddingView
import app.imagemodule.ItemInjector
import app.imagemodule.ListInjector
import app.imagemodule.MenuInjector
import app.imagemodule.OrderInjector
import app.imagemodule.ProductGridView
import app.imagemodule.SearchInjector
import app.imagemodule.SizeInjector
import app.imagemodule.SlidingButtonBarView
import app.imagemodule.TagButtonView
import app.imagemodule.TextBoxInjector
import app.imagemodule.ToolbarInjector
import app.imagemodule.VProductRecommendations
import app.imagemodule.VStackImageView
import app.imagemodule.VTextBox
import app.imagemodule.VariationSelectorView
import app.imagemodule.VideoPlayerInjector
import app.imagemodule.VideoPlayerView
import app.imagemodule.WishlistInjector
import app.injection.FrameViewComponent
import app.injection.GalleryActivityComponent
import app.injection.OutfitPickerView
import app.injection.ProductActivityComponent
import app.injection.QuickAddBottomSheetComponent
import app.injection.QuickAddBottomSheetV2Component
import app.injection.RecentlyViewedService
import app.injection.RestockNotificationComponent
import app.instagram.base.DottedImageViewInjector
import app.instagram.base.FeedActivityInjector
import app.instagram.base.InstagramFeedFragment
import app.instagram.base.PostActivityInjector
import app.login.BranchFragmentInjector
import app.login.CustomerRegistrationStore
import app.login.LocationPickerInjector
import app.login.LoginActivityInjector
import app.login.SignUpFragmentInjector
import app.modular.product.BidFragmentInjector
import app.modular.product.BidViewInjector
import app.modular.product.ConfigInjector
import app.modular.product.CountdownView
import app.modular.product.CounterState
import app.modular.product.DetailsInjector
import app.modular.product.GalleryImageView
import app.modular.product.GalleryInjector
import app.modular.product.ImageInjector
import app.modular.product.LinkInjector
import app.modular.product.ModularProductView
import app.modular.product.MultiBidPickerView
import app.modular.product.MultiBidVariationView
import app.modular.product.PickerInjector
import app.modular.product.ProductCardInjector
import app.modular.product.ProductCellTagView
import app.modular.product.ProductDetailInjector
import app.modular.product.ProductFragment
import app.modular.product.ProductGalleryView
import app.modular.product.ProductInfoBarView
import app.modular.product.ProductPriceBar
import app.modular.product.ProductQuantityPicker
import app.modular.product.ProductTagsView
import app.modular.product.ProductViewInjector
import app.modular.product.ReviewCardsView
import app.modular.product.ReviewInjector
import app.modular.product.RouteInjector
import app.modular.product.ShareButtonsInjector
import app.modular.product.ShareInjector
import app.modular.product.SheetInjector
import app.modular.product.VColourPicker
import app.modular.product.VExpandingTextView
import app.modular.product.VFixedWidthButton
import app.modular.product.VProductPhotoGrid
import app.modular.product.VRichProductDescription
import app.modular.product.VennServices
import app.pdp.PdpFragment
import app.pdp.setup.PdpStateMapper
import app.plugins.LoginPlugins
import app.product.ui2.AccountToolbarButtonInjector
import app.product.ui2.BasketToolbarButtonInjector
import app.product.ui2.StyledButtonInjector
import app.productlist.MenuFragmentInjector
import app.productlist.ProductListFragment
import app.sso.stub.StubSsoTokenProvider
import app.ui.BlogCellViewInjector
import app.ui.CategoryCellInjector
import app.ui.ClickableRowInjector
import app.ui.ExpandableRowView
import app.ui.NestedViewInjector
import app.ui.OptionSelectedViewInjector
import app.ui.RowsColumnsButtonInjector
import app.ui.SideBarButtonView
import app.ui.WidgetInjector
import app.ui.util.ScreenViewTracker
import brands.favourites.FavouriteBrandsStore
import coil.ImageLoader
import com.dorravex.android.ui.account.AccountActivity
import com.dorravex.android.ui.account.AuctionBidRowView
import com.dorravex.android.ui.account.AvailableCreditBar
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel
import com.dorravex.android.ui.blog.BlogCategoriesView
import com.dorravex.android.ui.blog.MostRecentBlogPostsView
import com.dorravex.android.ui.brands.BrandHeaderItemView
import com.dorravex.android.ui.brands.BrandLineItemView
import com.dorravex.android.ui.category.CategoryActivity
import com.dorravex.android.ui.common.widget.BlogCellView
import com.dorravex.android.ui.common.widget.CategoryCellView
import com.dorravex.android.ui.common.widget.ClickableRowView
import com.dorravex.android.ui.common.widget.OptionSelectedView
import com.dorravex.android.ui.common.widget.RowsColumnsButtonView
import com.dorravex.android.ui.discover.CategoryGridCellView
import com.dorravex.android.ui.discover.CategoryRowView
import com.dorravex.android.ui.discover.FilterActivity
import com.dorravex.android.ui.discover.NostoProductsActivity
import com.dorravex.android.ui.discover.RecentlyViewedActivity
import com.dorravex.android.ui.discover.SearchActivity
import com.dorravex.android.ui.instagrampost.InstagramDottedImageView
import com.dorravex.android.ui.instagrampost.InstagramFeedActivity
import com.dorravex.android.ui.instagrampost.InstagramPostActivity
import com.dorravex.android.ui.login.LocationPickerActivity
import com.dorravex.android.ui.login.LoginActivity
import com.dorravex.android.ui.module.widget.VCategoryRow
import com.dorravex.android.ui.module.widget.VImageCarouselImageView
import com.dorravex.android.ui.product.GalleryActivity
import com.dorravex.android.ui.product.ProductActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2
import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity
import com.dorravex.android.ui.webview.WebViewActivity
import com.dorravex.presentation.brands.BrandsViewModel
import com.dorravex.presentation.discover.DiscoverViewModel
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.presentation.orders.OrdersViewModel
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import com.dorravex.presentation.pdp.PDPViewModel
import com.dorravex.presentation.plp.ProductsListViewModel
import com.dorravex.ui.modular.product.ProductShareButtonsView
import com.dorravex.ui.views.AccountToolbarButtonView
import com.dorravex.ui.views.BasketToolbarButtonView
import com.dorravex.ui.views.StyledButton
import dagger.Lazy
import data.orders.OrdersApi
import discover.CategoriesFragment
import discover.CategoryGridCellInjector
import discover.CategoryMenuAdapter
import discover.ComponentInjector
import discover.DiscoverFragment
import discover.DiscoverFragmentInjector
import discover.FilterActivityInjector
import discover.NostoProductsInjector
import discover.RecentlyViewedInjector
import discover.RowInjector
import discover.ScreenInjector
import discover.SearchActivityInjector
import discover.SubCategoryFragment
import discover.SubCategoryGridView
import discover2.ShopFragment2
import discover2.ShopFragment2Injector
import io.noties.markwon.Markwon
import orderlist.OrdersListInjector
import orders.OrderDetailInjector
import orders.OrdersFragmentInjector
import orders.OrdersRepository
import pdp.PdpFragmentInjector
import plp.aggregation.ProductsListDataAggregator
import rx.operators.IoDispatcherProvider
import rx.operators.PhoneNumberFormatter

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
    /**
     * Each lazy here uses Kotlin's default synchronized mode, so even concurrent first reads
     * produce one instance. Building an object first builds every property its constructor reads,
     * so one read can create a whole chain.
     */
    val localePreferences by lazy { LocalePreferences(application) }
    /**
     * A single session store, read by the header interceptor, by the login, address, customer id
     * and account repositories, and by several account screens. They all see the same instance.
     */
    val customerSessionPreferences by lazy { CustomerSessionPreferences(application) }
    /**
     * Typed as the interface, so users depend only on VennSharedPreferences. The file is opened in
     * private mode, which makes it readable by this app alone.
     */
    val vennSharedPreferences: VennSharedPreferences by lazy {
        // favouriteBrandsStore opens the same file name. Android returns one preferences object
        // per name within a process, so both stores share one set of keys and must not write each
        // other's.
        SharedPreferencesAppDataStore(application.getSharedPreferences("VENN_SHARED_PREFERENCES", Context.MODE_PRIVATE))
    }
    /**
     * Takes localePreferences, so the first read of constants also builds the locale store.
     */
    val constants by lazy { Constants(application, localePreferences) }
    /**
     * Built on the application context. cachedVennConfig, infoConfigService and userDataReset all
     * share this one file cache.
     */
    val configFileCache by lazy { ConfigFileCache(application) }
    /**
     * Wraps the file cache. This same object is the store config everyone reads and one of the
     * resettables.
     */
    val cachedVennConfig by lazy { CachedVennConfig(configFileCache) }
    /**
     * A getter, not a lazy: every read returns cachedVennConfig. The config every screen holds and
     * the one a reset touches are therefore one object.
     */
    val vennConfig: StoreConfig get() = cachedVennConfig
    /**
     * A single instance that also fills the listingService, eventTracker and analyticsTracker
     * fields of several screens, so all of them share whatever it holds.
     */
    val imagePreferenceContext by lazy { ImagePreferenceContext() }
    /**
     * Reads vennConfig when created; MainActivity receives this instance.
     */
    val tabBarManager by lazy { TabBarManager(vennConfig) }
    /**
     * Built on the application context, so it outlives every activity that uses its typefaces.
     * Nearly every view and screen below reads this one provider.
     */
    val typefaces by lazy { FontTypefaceProvider(application) }
    /**
     * Takes no inputs. The home page, the product page and both quick-add sheets share this one
     * factory.
     */
    val moduleViewFactory by lazy { ModuleViewFactory() }
    /**
     * Takes the customer session store. HomeFragment is its only user in this graph.
     */
    val moduleVisibilityService by lazy { ModuleVisibilityService(customerSessionPreferences) }
    /**
     * Shared by the activity's button linker and by HomeFragment.
     */
    val homePageRouter by lazy { HomePageRouter(vennConfig) }

    /**
     * The backend's base URL: the `api_base_url` resource, unless the `app.api.baseUrl` system
     * property points it elsewhere (the tests and the start command point it at the local stub).
     */
    val apiBaseUrl: String by lazy {
        // Read once: the lazy keeps whatever the first read found, so setting the property later
        // changes nothing.
        System.getProperty("app.api.baseUrl") ?: application.getString(R.string.api_base_url)
    }
    /**
     * Building the client constructs HeaderInterceptor, so the locale, session, stored-data,
     * app-name and constants objects are built first. Every Retrofit service shares this client
     * and its headers.
     */
    val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(localePreferences, customerSessionPreferences, vennSharedPreferences, appNameProvider, constants))
            .build()
    }
    /**
     * Retrofit requires a base URL that ends in '/', and baseUrl throws IllegalArgumentException
     * otherwise. RxJava2CallAdapterFactory.create() makes calls run on the subscribing thread, so
     * callers choose the scheduler. The kotlinx converter decodes JSON with JsonSettings.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(JsonSettings.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    /**
     * The one backend client that most services, views and screens here call through. Reading it
     * builds Retrofit and the HTTP client chain above.
     */
    val vennApiClient by lazy { VennApiClient(retrofit) }
    val firstStartupService by lazy {
        // Looks the AlarmManager up once, from the application context.
        FirstStartupService(application, appNameProvider, application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    }
    /**
     * Receives firstStartupService as a lambda. That service and its alarm lookup are built only
     * when the lambda is first called, not together with infoConfigService.
     */
    val infoConfigService by lazy { InfoConfigService(vennApiClient, cachedVennConfig, configFileCache) { firstStartupService } }

    /**
     * Also takes apiBaseUrl, so it follows the same system-property override as Retrofit.
     */
    val walletConfig by lazy { WalletConfig(vennConfig, application, apiBaseUrl) }
    /** The storefront GraphQL endpoint the `app.storefront.url` system property names (the tests point it at the local stub); unset, the shop domain's. */
    val storefrontUrl: String? by lazy { System.getProperty("app.storefront.url") }
    /**
     * One factory for every storefront client. Login, customer ids, addresses, account, password
     * reset, the customer session and CheckoutActivity all get this instance.
     */
    val graphQlClientFactory by lazy { GraphQlClientFactory(application, vennConfig, storefrontUrl) }
    /**
     * Written with its package because the simple name LoginRepository is imported from
     * app.account. This storefront login is handed into the app-level repository below.
     */
    val accountLoginRepository by lazy { account.LoginRepository(graphQlClientFactory) }
    /**
     * Works through the API client and the stored data. Login, checkout, addresses, account
     * details and the reset chain share this instance.
     */
    val customerRepository by lazy { CustomerRepository(vennApiClient, vennSharedPreferences) }
    /**
     * Shares the session store and the storefront factory with login and addresses. The login
     * repository and the account details view model take it.
     */
    val customerIdRepository by lazy { CustomerIdRepository(customerSessionPreferences, graphQlClientFactory) }
    /**
     * Makes a new ShopifyClientHolder and FacebookAuthProvider that only this repository uses.
     * Reading it first builds the session store, storefront login, customer id, API and customer
     * repositories.
     */
    val loginRepository by lazy {
        LoginRepository(
            customerSessionPreferences, accountLoginRepository, ShopifyClientHolder(graphQlClientFactory),
            customerIdRepository, vennApiClient,
            FacebookAuthProvider(), vennConfig, customerRepository, application,
        )
    }
    /**
     * Reads the session store, the storefront factory and the stored data. It is one of the
     * resettables and is also given to userDataReset directly.
     */
    val addressRepository by lazy { AddressRepository(customerSessionPreferences, graphQlClientFactory, vennSharedPreferences) }

    /** Everything a full reset clears. */
    val resettables: Set<Resettable> by lazy {
        // setOf keeps this insertion order when iterated. Reading resettables builds all twelve
        // members, the product, basket and recommendation services included, if they do not exist
        // yet.
        setOf(
            cachedVennConfig, customerSessionPreferences, customerRepository, addressRepository, filterSettingsStore,
            tagGroupService, filterRepository, productRecommendationsService, draviLorProductsService, productsService,
            basketManager, bookmarkRepository,
        )
    }
    val userDataReset by lazy {
        // Gets resettables through a lambda, so building the reset service leaves the twelve
        // members unbuilt until the lambda runs. Its other arguments, the login repository
        // included, are built at once.
        UserDataReset(configFileCache, vennSharedPreferences, customerSessionPreferences, addressRepository, loginRepository) { resettables }
    }
    /**
     * Because it takes userDataReset, the first read builds the reset service and the login chain
     * behind it, though not the resettables.
     */
    val localeSelector by lazy { LocaleSelector(vennConfig, localePreferences, userDataReset) }
    /**
     * Each of the three lambdas builds a new Intercom, Zendesk or ResetConfig object every time it
     * is called. Nothing here caches them, and none is built unless AppInitializer calls its
     * lambda.
     */
    val appInitializer by lazy {
        AppInitializer(
            vennApiClient, vennConfig, vennSharedPreferences, infoConfigService, customerSessionPreferences,
            accountLoginRepository,
            { IntercomInitialiser(vennSharedPreferences, vennConfig, application) },
            { ZendeskInitialiser(vennSharedPreferences, vennConfig, application) },
            { ResetConfig(application, walletConfig) },
        )
    }
    /**
     * Typed as CoroutineScopeProvider. This one MainDispatcherProvider goes to every service, view
     * and view model here that takes a dispatcher or scope provider.
     */
    val coroutineScopeProvider: CoroutineScopeProvider by lazy { MainDispatcherProvider() }
    val ordersProductsRepository: ProductsRepository by lazy {
        // Retrofit builds the OrdersApi implementation from the shared instance, so orders
        // requests use the same base URL, client and headers.
        RemoteOrdersProductsRepository(retrofit.create(OrdersApi::class.java), coroutineScopeProvider)
    }

    // ---- shared: products, filters, basket, bookmarks -----------------------------------------

    val scheduleProvider by lazy { ScheduleProvider() }
    /**
     * The filter state shared by the category and filter screens and the filter repository. It is
     * reset along with the other resettables.
     */
    val filterSettingsStore by lazy { FilterSettingsStore() }
    /**
     * Fetches tag groups through the API client. The filter repository and FilterActivity both
     * read this instance.
     */
    val tagGroupService by lazy { TagGroupService(vennConfig, vennApiClient) }
    val filterRepository by lazy {
        // Gets its own FilterGroupMapper and app.filters3.Consumer. The filters view model makes
        // yet another mapper, so mappers are never shared between them.
        FilterRepository(
            filterSettingsStore, vennConfig, tagGroupService, retrofit.create(FiltersApi::class.java),
            FilterGroupMapper(), Consumer(), scheduleProvider,
        )
    }
    /**
     * Typed as VennTagHandler. ProductsService and ProductService both get this one instance.
     */
    val vennTagSource: VennTagHandler by lazy { VennTagSource(vennApiClient, vennConfig) }

    /**
     * The recommendations' GraphQL client; the `app.nosto.url` system property points it elsewhere
     * (the tests point it at the local stub).
     */
    val apolloClient: ApolloClient by lazy {
        // The AppModule argument is a new instance made just for this call.
        val client = NostoModule.provideLoggingClient(AppModule(), vennConfig)
        // With the property set, a copy of the client pointed at that URL is kept; otherwise the
        // client is used as built. The first read decides for the app's lifetime.
        System.getProperty("app.nosto.url")?.let { client.newBuilder().serverUrl(it).build() } ?: client
    }
    /**
     * internal limits this to the module. The Apollo client comes as a lambda and is read only
     * when the service calls it, so building the service does not build the client.
     */
    internal val productRecommendationsService by lazy { ProductRecommendationsService({ apolloClient }, vennSharedPreferences) }
    /**
     * Also reads the Apollo client lazily, through a lambda.
     */
    val draviLorProductsService by lazy { DraviLorProductsService { apolloClient } }
    val productsService by lazy {
        // The products hub that most screens and views read. Building it builds the filter
        // repository, the tag source, the dispatcher provider, the config, the stored data and
        // both Apollo-backed services.
        ProductsService(
            filterRepository, vennTagSource, coroutineScopeProvider, vennConfig, vennSharedPreferences,
            productRecommendationsService, draviLorProductsService,
        )
    }
    /**
     * Wraps productsService with the tag source. The single-product pages and views read this one.
     */
    val productService by lazy { ProductService(productsService, vennTagSource, coroutineScopeProvider) }
    val analyticsTracker by lazy {
        // FirebaseAnalytics.getInstance returns one instance per process, the same one
        // screenViewTracker gets. Reading analyticsTracker also builds productsService and the
        // Nosto analytics plugins.
        AnalyticsTracker(
            FirebaseAnalytics.getInstance(application), vennSharedPreferences, productsService,
            NostoModule.provideAnalyticsPlugins(SdkSettings(), application),
        )
    }
    val abandonedBasketNotifier: AbandonedBasketNotifier by lazy {
        // Typed as AbandonedBasketNotifier. Only the basket manager below receives this scheduler.
        AbandonedBasketNotificationScheduler(application, appNameProvider, vennConfig, vennSharedPreferences)
    }
    /**
     * Typed as BasketRepository. Its constructor takes analyticsTracker and the notifier, so the
     * first basket access builds both, and productsService with them.
     */
    val basketManager: BasketRepository by lazy { BasketManager(vennConfig, vennSharedPreferences, analyticsTracker, abandonedBasketNotifier) }
    /**
     * Reads the shared stored data. A reset reaches it through resettables.
     */
    val bookmarkRepository by lazy { BookmarkRepository(vennSharedPreferences) }

    // ---- product ----
    val storeCurrencyProvider by lazy { StoreCurrencyProvider(vennConfig, vennSharedPreferences) }
    /**
     * Uses the shared storeCurrencyProvider. Product cells, adapter wrappers and the products list
     * instead pair a new PriceFormatter with a new provider.
     */
    val priceFormatter by lazy { PriceFormatter(vennConfig, storeCurrencyProvider) }
    /**
     * Shared by the price bars, the info bar, pickers and basket rows. Product cells get a new one
     * each.
     */
    val vennColors by lazy { VennColors(vennConfig) }
    /**
     * Gives ProductPriceBar its price texts, built from the formatter, the config and the currency
     * provider.
     */
    val vennServices by lazy { VennServices(application, priceFormatter, vennConfig, storeCurrencyProvider) }
    /** The product gallery's position, shared by the product page's gallery and the full-screen one. */
    val counterState by lazy { CounterState() }
    /**
     * One instance shared by AuctionBidActivity and both multi-bid views, so all of them read and
     * write the same cache.
     */
    val itemCache by lazy { ItemCache() }
    /**
     * Reports screen views through the same FirebaseAnalytics instance as analyticsTracker.
     */
    val screenViewTracker by lazy { ScreenViewTracker(FirebaseAnalytics.getInstance(application)) }
    /**
     * Built on the application context. Product cells, product lists and account pages get new
     * handlers built on an activity or fragment instead.
     */
    val addToBasketResultHandler by lazy { AddToBasketResultHandler(application) }
    val productCellMapper by lazy {
        // The shared mapper. The products list view model and the wrappers from
        // productAdapterWrapper build their own.
        ProductCellMapper(vennConfig, storeCurrencyProvider, priceFormatter, imagePreferenceContext, ProductAttributeMapper())
    }
    /**
     * Tracks recently viewed products through the stored data and the products service. The
     * account fragment, the PDP view model and the recommendations view share it.
     */
    val recentlyViewedService by lazy { RecentlyViewedService(vennSharedPreferences, productsService, coroutineScopeProvider) }
    /**
     * Maps product page state from the config and the product service; only PDPViewModel uses it.
     */
    val pdpStateMapper by lazy { PdpStateMapper(vennConfig, productService, coroutineScopeProvider) }
    /**
     * Reports restock sign-ups through analyticsTracker, so its first use builds the tracker and
     * productsService.
     */
    val restockNotificationService by lazy { RestockNotificationService(vennApiClient, vennSharedPreferences, analyticsTracker) }
    /**
     * One Markwon instance, shared by VExpandingTextView and VRichProductDescription.
     */
    val markwon: Markwon by lazy { Markwon.create(application) }
    /**
     * One coil ImageLoader for the app, so its cache is shared by every user.
     */
    val imageLoader by lazy { ImageLoader(application) }
    // ---- basket ----
    val basketService by lazy { BasketService(basketManager, productsService, storeCurrencyProvider) }
    /**
     * Bundles the basket service, API client, stored data and currency for the checkout screens.
     * All of them get this one instance as checkoutService.
     */
    val serviceHolder by lazy { ServiceHolder(basketService, vennApiClient, vennSharedPreferences, storeCurrencyProvider) }
    val checkoutDependencies by lazy { CheckoutDependencies(basketService, vennApiClient, storeCurrencyProvider) }
    /**
     * GooglePayCheckoutActivity reads its totals through this instance.
     */
    val basketCheckoutContext by lazy { BasketCheckoutContext(basketService, vennApiClient) }
    /**
     * Takes no inputs. CheckoutActivityV2 and CreditCheckoutReviewActivity pass checkout data
     * between them by both holding this instance.
     */
    val checkoutDataStore by lazy { CheckoutDataStore() }
    /**
     * Takes no inputs. GooglePayActivity and GooglePayCheckoutActivity both hold this instance.
     */
    val googlePayFlowStore by lazy { GooglePayFlowStore() }
    /**
     * Only CheckoutActivity gets this customer session, as shopifyCustomerDetailsService.
     */
    val customerSession by lazy { CustomerSession(customerSessionPreferences, graphQlClientFactory, vennSharedPreferences) }
    /**
     * Built from the stored data. Login, registration, account details and both checkout screens
     * get it as supportNotificationService.
     */
    val sessionCleaner by lazy { SessionCleaner(vennSharedPreferences) }
    /**
     * Joins bookmarks with product lookups. Both basket screens, the bookmarks screens and the
     * bookmarks row share it.
     */
    val bookmarksService by lazy { BookmarksService(bookmarkRepository, productsService) }
    /**
     * The shared cell factory. productAdapterWrapper() makes a new one per call instead.
     */
    val productCellFactory by lazy { ProductCellFactory(vennConfig, typefaces) }
    /**
     * One row context for the app. Product cells, lists and the rows-columns button all hold this
     * instance.
     */
    val productCellRowContext by lazy { ProductCellRowContext() }
    // ---- account ----
    val accountRepository by lazy { AccountRepository(graphQlClientFactory, vennApiClient, customerSessionPreferences) }
    val passwordResetRepository by lazy { PasswordResetRepository(graphQlClientFactory) }
    /**
     * Reads the config. The login fragment and the account host share it as
     * accountToolbarViewModel.
     */
    val toolbarVisibilityHelper by lazy { ToolbarVisibilityHelper(vennConfig) }
    /**
     * Its only token provider is the StubSsoTokenProvider object.
     */
    val loginPlugins by lazy { LoginPlugins(listOf(StubSsoTokenProvider)) }
    val customerRegistrationStore by lazy {
        // Reading it builds the API client, the account and login repositories and the stored
        // data. The registration screens and the location picker share it.
        CustomerRegistrationStore(vennApiClient, accountRepository, loginRepository, vennSharedPreferences)
    }
    /**
     * Shared by LocationPickerActivity and BusinessRegistrationFragment, which both hold it as
     * locationPickedService.
     */
    val priceRangeHolder by lazy { PriceRangeHolder() }
    /**
     * Built from constants and the session store. The account screens and AccountScreenViewModel
     * share it.
     */
    val loyaltyDashboardUrlBuilder by lazy { LoyaltyDashboardUrlBuilder(constants, customerSessionPreferences) }
    /**
     * Joins auction bids with product data. The bids fragment and VTextBox read it.
     */
    val auctionBidService by lazy { AuctionBidService(vennApiClient, customerSessionPreferences, productsService) }

    val workerFactory: HiltWorkerFactory by lazy {
        // Keyed by the worker's class name, so the factory finds
        // PushNotificationTopicSubscriptionWorker by name and has nothing for other workers. Each
        // get on the provider makes a new PushTopicWorkerFactory that holds this component.
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                PushNotificationTopicSubscriptionWorker::class.java.name to Provider<WorkerAssistedFactory<out ListenableWorker>> { PushTopicWorkerFactory(this) }
            )
        )
    }

    // ---- content ----
    val brandsService by lazy { BrandsService(vennApiClient, vennConfig, IoDispatcherProvider()) }
    /**
     * Opens the same preferences file as vennSharedPreferences. It is typed as
     * BrandsBookmarkRepository because BrandsViewModel takes it that way.
     */
    val favouriteBrandsStore: BrandsBookmarkRepository by lazy {
        FavouriteBrandsStore(application.getSharedPreferences("VENN_SHARED_PREFERENCES", Context.MODE_PRIVATE))
    }
    /**
     * Shared by BrandsViewModel and DiscoverViewModel.
     */
    val categoryMenuMapper by lazy { CategoryMenuMapper(vennConfig) }
    /**
     * Both blog clients sit on the shared API client. The blog screens and views get blogService.
     */
    val blogApiClient by lazy { BlogApiClient(vennApiClient) }
    val blogService by lazy { BlogService(blogApiClient) }
    val instagramPostsService by lazy { InstagramPostsService(vennApiClient) }
    /**
     * The category repository for all category lookups: activities, fragments, module views and
     * the products list aggregator.
     */
    val categoryRepository by lazy { CategoryRepository(vennApiClient, vennConfig) }
    // ---- home ----

    /** The product cells' adapters of a module or list, opening what they show through the activity's router. */
    fun productAdapterWrapper(activityComponent: AppActivityComponent): ProductAdapterWrapper {
        // Every call builds a new currency provider, formatter, mapper and cell factory, and
        // returns a new wrapper. Only the config, navigator, basket, bookmarks, image context and
        // typefaces are shared with other users.
        val currency = StoreCurrencyProvider(vennConfig, vennSharedPreferences)
        // The result handler is built on the activity, unlike the app-wide one, which is built on
        // the application context.
        return ProductAdapterWrapper(
            vennConfig, activityComponent.navigator, basketManager, bookmarkRepository,
            AddToBasketResultHandler(activityComponent.activity),
            ProductCellMapper(
                vennConfig, currency, PriceFormatter(vennConfig, currency), imagePreferenceContext,
                ProductAttributeMapper(),
            ),
            ProductCellFactory(vennConfig, typefaces),
        )
    }

    // ---- orders ----
    val ordersRepository by lazy { OrdersRepository(retrofit, vennSharedPreferences) }
    /**
     * Bundles the shared formatter, mapper and stored data for OrdersViewModel.
     */
    val productDescriptionBinding by lazy { ProductDescriptionBinding(priceFormatter, productCellMapper, vennSharedPreferences) }
    /**
     * Bundles the shared mapper and bookmarks for ProductsFromOrdersViewModel.
     */
    val styledButtonBinding by lazy { StyledButtonBinding(productCellMapper, bookmarkRepository) }

    // ---- injection ---------------------------------------------------------------------------

    override fun inject(app: MainApplication) {
        // MainApplication gets only these three fields. Reading workerFactory here builds its map
        // at once.
        app.vennSharedPreferences = vennSharedPreferences
        app.appConstants = appNameProvider
        app.workerFactory = workerFactory
    }

    /**
     * Each build makes a new RetainedComponent that holds this AppComponent.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        private lateinit var service: Service
        override fun service(service: Service) = apply { this.service = service }
        // Every build returns a new MessagingComponent over this AppComponent.
        override fun build(): ServiceComponent = MessagingComponent(this@AppComponent)
    }
}

/** Lives as long as an activity's view-model store; builds that activity's component. */
class RetainedComponent(private val app: AppComponent) : FragmentComponentBase(), ActivityRetainedComponent {

    /**
     * One lifecycle per RetainedComponent, returned unchanged by getActivityRetainedLifecycle.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private lateinit var activity: Activity
        override fun activity(activity: Activity) = apply { this.activity = activity }
        // Calling build before activity() reads an unset lateinit and throws
        // UninitializedPropertyAccessException. Each build makes a new AppActivityComponent, so
        // its lazy helpers belong to one activity instance.
        override fun build(): ActivityComponent = AppActivityComponent(app, activity)
    }

    /**
     * Only the classes listed here go through these providers. Hilt's factory sends every other
     * view model to the default factory.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModels.keys

    /**
     * A new builder per request, over this AppComponent.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModels.builder(app)
}

/** Fills the `@Inject` fields of the app's activities: the generated base [AppComponentBase] lists the injectors and entry points it answers. */
class AppActivityComponent(private val app: AppComponent, val activity: Activity) :
    AppComponentBase(), ActivityComponent,
    SplashCallback,
    MainActivityInjector2,
    LockoutActivityInjector,
    FeedActivityInjector, PostActivityInjector,
    ProductActivityComponent,
    GalleryActivityComponent,
    QuickAddBottomSheetComponent,
    QuickAddBottomSheetV2Component,
    RestockNotificationComponent,
    CategoryActivityInjector, SearchActivityInjector, FilterActivityInjector,
    RecentlyViewedInjector, NostoProductsInjector,
    BasketInjector, BookmarksInjector, CheckoutActivityInjectorInterface, CheckoutActivityV2Injector, CreditCheckoutInjector,
    GooglePayInjector, GooglePayCheckoutInjector, AuctionBidInjector, CheckoutWebViewInjector, BookmarkVariantActivityInjector,
    app.account.AccountActivityInjector,
    LoginActivityInjector,
    LocationPickerInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent,
    WebViewInjector {

    /** The activity's router. */
    val navigator by lazy { AppNavigator(activity as FragmentActivity, app.vennConfig) }
    /**
     * Like navigator, this casts the activity to FragmentActivity on first read. An activity of
     * another type throws ClassCastException at that moment, not when the component is built.
     */
    val commonDialogs by lazy { CommonDialogs(activity as FragmentActivity) }
    /**
     * Needs the FragmentActivity, the stored data and the config. The product cells and product
     * views of this activity share it.
     */
    val accountApprovalGate by lazy { AccountApprovalGate(activity as FragmentActivity, app.vennSharedPreferences, app.vennConfig) }

    /** The activity's link gateway: opens what a module's or button's link names. */
    val buttonLinker by lazy {
        // Needs this activity's dialogs, navigator and approval gate, so reading it builds all
        // three. Most module views and several screens get this one linker.
        ButtonLinkerImpl(
            app.vennConfig, activity as FragmentActivity, commonDialogs, navigator, app.localeSelector,
            app.homePageRouter, accountApprovalGate, app.productService, app.coroutineScopeProvider,
        )
    }

    override fun apply(splashActivity: SplashActivity) {
        // The splash screen gets only the config and the app initializer. Reading appInitializer
        // builds the API client, the config service and the storefront login.
        splashActivity.vennConfig = app.vennConfig
        splashActivity.appInitializer = app.appInitializer
    }

    override fun injectMainActivity(activity: MainActivity) {
        activity.vennConfig = app.vennConfig
        activity.tabBarManager = app.tabBarManager
        activity.localeSelector = app.localeSelector
    }

    /**
     * LockoutActivity takes nothing from here.
     */
    override fun injectLockoutActivity(activity: LockoutActivity) = Unit

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModels.builder(app))

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        // One AppFragmentComponent per fragment, sharing this activity component's navigator,
        // linker and other helpers.
        override fun build(): FragmentComponent = AppFragmentComponent(app, this@AppActivityComponent, fragment)
    }

    override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
        private lateinit var view: View
        override fun view(view: View) = apply { this.view = view }
        // Views built on this activity's context get an AppViewComponent bound to this activity
        // component.
        override fun build(): ViewComponent = AppViewComponent(app, this@AppActivityComponent, view)
    }

    // ---- content ----
    override fun inject(instagramFeedActivity: InstagramFeedActivity) = Unit

    override fun inject(instagramPostActivity: InstagramPostActivity) {
        // Only the Instagram post screen takes the posts service; the feed activity above takes
        // nothing.
        instagramPostActivity.instagramPostsService = app.instagramPostsService
    }
    // ---- home ----
    override fun inject(webViewActivity: WebViewActivity) = Unit
    // ---- product ----
    val fragmentManagerHolder by lazy { FragmentManagerHolder(activity as FragmentActivity) }

    /**
     * ProductActivity takes nothing from here.
     */
    override fun injectProductActivity(productActivity: ProductActivity) = Unit

    override fun injectGalleryActivity(galleryActivity: GalleryActivity) {
        // Reading productService builds the products hub on first injection.
        galleryActivity.productService = app.productService
        // The same counterState that ProductGalleryView gets.
        galleryActivity.galleryPositionTracker = app.counterState
        galleryActivity.imageLoader = app.imageLoader
        galleryActivity.imagePreferenceContext = app.imagePreferenceContext
    }

    /**
     * Both quick-add sheets get the app-wide result handler, built on the application context, not
     * one built on the sheet.
     */
    override fun injectQuickAddBottomSheet(quickAddBottomSheetActivity: QuickAddBottomSheetActivity) {
        // basketManager brings analyticsTracker and productsService with it on first read.
        quickAddBottomSheetActivity.productService = app.productService
        quickAddBottomSheetActivity.basketRepository = app.basketManager
        quickAddBottomSheetActivity.vennConfig = app.vennConfig
        quickAddBottomSheetActivity.moduleFactory = app.moduleViewFactory
        quickAddBottomSheetActivity.addToBasketViewUtil = app.addToBasketResultHandler
    }

    override fun injectQuickAddBottomSheetV2(quickAddBottomSheetActivityV2: QuickAddBottomSheetActivityV2) {
        quickAddBottomSheetActivityV2.productService = app.productService
        quickAddBottomSheetActivityV2.vennConfig = app.vennConfig
        quickAddBottomSheetActivityV2.moduleFactory = app.moduleViewFactory
        quickAddBottomSheetActivityV2.addToBasketViewUtil = app.addToBasketResultHandler
        quickAddBottomSheetActivityV2.localFormat = app.priceFormatter
        quickAddBottomSheetActivityV2.currencySelectedService = app.storeCurrencyProvider
        quickAddBottomSheetActivityV2.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun injectRestockNotification(restockNotificationBottomSheetActivity: RestockNotificationBottomSheetActivity) {
        // The restock sheet gets the same dispatcher provider as every other coroutine user.
        restockNotificationBottomSheetActivity.restockNotificationsService = app.restockNotificationService
        restockNotificationBottomSheetActivity.dispatcherProvider = app.coroutineScopeProvider
    }

    // ---- catalog ----
    override fun inject(categoryActivity: CategoryActivity) {
        // The router is this activity's navigator; everything else here is app-wide.
        categoryActivity.productRepository = app.productsService
        categoryActivity.categoriesService = app.categoryRepository
        categoryActivity.vennConfig = app.vennConfig
        categoryActivity.router = navigator
        categoryActivity.filterState = app.filterSettingsStore
        categoryActivity.productCellRowContext = app.productCellRowContext
        categoryActivity.listingService = app.imagePreferenceContext
        categoryActivity.filterOptionsServiceV2 = app.filterRepository
    }

    override fun inject(activity: SearchActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        // Among these list screens, only SearchActivity gets the analytics tracker.
        activity.analytics = app.analyticsTracker
        activity.productCellRowContext = app.productCellRowContext
    }

    override fun injectFilterActivity(filterActivity: FilterActivity) {
        // FilterActivity and the filter repository share the filter state and the tag group
        // service.
        filterActivity.vennConfig = app.vennConfig
        filterActivity.filterState = app.filterSettingsStore
        filterActivity.tagService = app.tagGroupService
    }

    override fun inject(activity: RecentlyViewedActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        activity.productCellRowContext = app.productCellRowContext
    }

    override fun inject(activity: NostoProductsActivity) {
        activity.vennConfig = app.vennConfig
        activity.productsService = app.productsService
        activity.productCellRowContext = app.productCellRowContext
    }

    // ---- basket ----
    override fun inject(activity: BasketActivity) = Unit

    /**
     * BookmarksActivity and CheckoutWebViewActivity take nothing from here, like BasketActivity.
     */
    override fun inject(activity: BookmarksActivity) = Unit

    override fun inject(webViewActivity: CheckoutWebViewActivity) = Unit

    override fun injectCheckoutActivity(checkoutActivity: CheckoutActivity) {
        // All app-wide singletons except the router, which is the activity's navigator.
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
        // checkoutDataStore is the same instance CreditCheckoutReviewActivity gets.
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
        // walletConfig carries the apiBaseUrl it was built with.
        activity.releaseValues = app.walletConfig
        activity.vennConfig = app.vennConfig
        // Shares googlePayFlowStore with GooglePayCheckoutActivity.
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
        // The same ItemCache that the multi-bid views use.
        activity.multiBidContext = app.itemCache
    }

    override fun injectActivity(activity: BookmarkVariantBottomSheetActivity) {
        // The variant sheet writes to the same bookmark and basket stores as every other screen.
        activity.productsService = app.productsService
        activity.bookmarkRepository = app.bookmarkRepository
        activity.basketRepository = app.basketManager
    }

    // ---- account ----
    val backstackNavigator by lazy { BackstackNavigator(activity as FragmentActivity, app.vennConfig) }
    /**
     * Like navigator, casts to FragmentActivity on first read.
     */
    val loginRouter by lazy { LoginRouter(activity as FragmentActivity, app.vennConfig) }

    override fun inject(activity: AccountActivity) {
        // AccountActivity gets the session store and this activity's backstack navigator.
        activity.shopifySharedPreferences = app.customerSessionPreferences
        activity.mainActivityRouter = backstackNavigator
    }

    override fun inject(activity: LoginActivity) {
        // LoginActivity needs only this activity's login router.
        activity.loginRouter = loginRouter
    }

    override fun inject(activity: LocationPickerActivity) {
        // Looks LOCATION_SERVICE up on the activity being injected rather than on the application,
        // and casts the result to LocationManager.
        activity.locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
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
    BlogEventListener, BlogFragmentInjector, BlogCategoriesFragmentInjector,
    BlogWebFragmentInjector, app.instagram.base.FragmentInjector, BrandsFragmentInjector,
    PdpFragmentInjector,
    SheetInjector,
    ComponentInjector, DiscoverFragmentInjector, RowInjector,
    MenuFragmentInjector, CategoryFragmentInjector,
    FiltersFragment_GeneratedInjector, ScreenInjector,
    BasketContainerInjector, DialogFragmentInjector, BasketDialogInjector, HiltFragmentInjector, BookmarksFragmentInjector,
    CheckoutFragmentInjector,
    app.login.ProfileFragmentInjector,
    app.login.AccountActivityInjector,
    SignUpFragmentInjector,
    BranchFragmentInjector,
    BusinessTypeFragmentInjector,
    app.account.FragmentInjector,
    app.account.details.FragmentInjector,
    app.account.details.ProfileFragmentInjector,
    ActivityInjector,
    AddressFragmentInjector,
    AddressFragmentHostInjector,
    BaseHiltFragmentInjector,
    app.account.ui.FragmentInjector,
    ResultHandler,
    ButtonLinkerInjector,
    StateListener,
    OrdersFragmentInjector, OrderDetailInjector, OrdersListInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    ProductFragmentInjector,
    ShopFragment2Injector {

    override fun injectFragment(fragment: HomeFragment) {
        // HomeFragment gets the activity's button linker; everything else is app-wide.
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
        // Views inflated by a Hilt fragment's inflater come here. They get the same
        // AppViewComponent type as activity views, bound to the activity component, not to this
        // fragment.
        override fun build(): ViewWithFragmentComponent = AppViewComponent(app, activityComponent, view)
    }

    // ---- content ----
    override fun onEvent(blogFragment: BlogFragment) {
        // Only sets the blog service.
        blogFragment.blogService = app.blogService
    }

    override fun injectBlogFragment(blogCategoryFragment: BlogCategoryFragment) {
        blogCategoryFragment.blogService = app.blogService
    }

    override fun injectBlogCategoriesFragment(blogWithCategoriesFragment: BlogWithCategoriesFragment) {
        blogWithCategoriesFragment.vennConfig = app.vennConfig
    }

    override fun injectBlogWebFragment(fragment: BlogPostFragment) {
        // The blog post page reaches categories, products and analytics, so its first injection
        // can build the products hub and the tracker.
        fragment.vennConfig = app.vennConfig
        fragment.blogService = app.blogService
        fragment.categoriesService = app.categoryRepository
        fragment.productService = app.productService
        fragment.router = activityComponent.navigator
        fragment.appConstants = app.appNameProvider
        fragment.analytics = app.analyticsTracker
        fragment.constants = app.constants
    }

    override fun inject(instagramFeedFragment: InstagramFeedFragment) {
        // The feed fragment shares the posts service with InstagramPostActivity and the module
        // views.
        instagramFeedFragment.shoppableInstagramPostsService = app.instagramPostsService
    }

    override fun injectBrandsFragment(fragment: HiltBrandsFragmentBase) {
        // Dispatches on the concrete class. A subclass that matches none of the three branches
        // gets no fields and raises no error. Both BrandsFragment classes share a simple name, so
        // each is written with its package.
        when (fragment) {
            is app.brands.BrandsFragment -> {
                fragment.typefaces = app.typefaces
                fragment.vennConfig = app.vennConfig
                fragment.router = activityComponent.navigator
            }
            is app.brands2.BrandsFragment -> fragment.brandsService = app.brandsService
            is BrandsTabsFragment -> {
                fragment.vennConfig = app.vennConfig
                fragment.brandsService = app.brandsService
            }
        }
    }

    // ---- home ----
    override fun inject(webViewFragment: WebViewFragment) {
        // The web view fragment gets the activity's navigator plus app-wide services.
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
    override fun injectPdpFragment(fragment: PdpFragment) {
        // The product page uses the activity's button linker and the shared gallery counter.
        fragment.vennConfig = app.vennConfig
        fragment.moduleFactory = app.moduleViewFactory
        fragment.basketUtil = app.screenViewTracker
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.addToBasketViewUtil = app.addToBasketResultHandler
        fragment.productGalleryPositionTracker = app.counterState
    }

    override fun inject(productFragment: ProductFragment) {
        productFragment.storeConfig = app.vennConfig
        productFragment.addToBasketViewUtil = app.addToBasketResultHandler
    }

    // ---- catalog ----
    override fun inject(fragment: DiscoverFragment) {
        // DiscoverFragment shares the image context with the category screens.
        fragment.vennConfig = app.vennConfig
        fragment.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun injectDiscoverFragment(categoriesFragment: CategoriesFragment) {
        categoriesFragment.vennConfig = app.vennConfig
        categoriesFragment.router = activityComponent.navigator
        categoriesFragment.analytics = app.analyticsTracker
    }

    override fun injectRow(subCategoryFragment: SubCategoryFragment) {
        subCategoryFragment.vennConfig = app.vennConfig
    }

    override fun injectBrandMenuBuilder(fragment: ProductListFragment) {
        // themeAppearance gets a new AddToBasketResultHandler on the activity at every injection.
        fragment.vennConfig = app.vennConfig
        fragment.router = activityComponent.navigator
        fragment.themeAppearance = AddToBasketResultHandler(activityComponent.activity)
        fragment.typefaces = app.typefaces
        fragment.productAdapter = app.productCellFactory
    }

    override fun inject(categoryFragment: CategoryFragment) {
        // CategoryFragment shares the filter state and repository with CategoryActivity.
        categoryFragment.productCellRowContext = app.productCellRowContext
        categoryFragment.productsService = app.productsService
        categoryFragment.categoriesService = app.categoryRepository
        categoryFragment.filterState = app.filterSettingsStore
        categoryFragment.filterOptionsServiceV2 = app.filterRepository
        categoryFragment.vennConfig = app.vennConfig
        categoryFragment.analyticsTracker = app.imagePreferenceContext
    }

    override fun injectFiltersFragment(filtersFragment: FiltersFragment) {
        filtersFragment.vennConfig = app.vennConfig
    }

    // ---- basket ----
    override fun inject(fragment: BasketContainerFragmentV1) {
        fragment.vennConfig = app.vennConfig
    }

    override fun inject(fragment: app.basket.BasketFragment) {
        // The first basket screen takes the widest set of fields, all app-wide except the
        // navigator.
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
        // The Compose basket screen needs the config, the cell factory, the formatter, and the
        // activity's linker and navigator.
        fragment.vennConfig = app.vennConfig
        fragment.productCardProvider = app.productCellFactory
        fragment.localFormat = app.priceFormatter
        fragment.buttonLinker = activityComponent.buttonLinker
        fragment.router = activityComponent.navigator
    }

    override fun inject(fragment: BasketWishlistFragment) {
        // The wishlist tab shares the basket and bookmarks services with the basket screens.
        fragment.vennConfig = app.vennConfig
        fragment.typefaces = app.typefaces
        fragment.basketService = app.basketService
        fragment.bookmarksService = app.bookmarksService
    }

    override fun injectFragment(bookmarksFragment: BookmarksFragment) {
        bookmarksFragment.bookmarksService = app.bookmarksService
        bookmarksFragment.vennConfig = app.vennConfig
        bookmarksFragment.productCellRowContext = app.productCellRowContext
        // Built inline from the shared mapper, cell factory and app-context result handler, unlike
        // productAdapterWrapper(), which builds fresh ones.
        bookmarksFragment.productAdapterWrapper = ProductAdapterWrapper(
            app.vennConfig, activityComponent.navigator, app.basketManager, app.bookmarkRepository,
            app.addToBasketResultHandler, app.productCellMapper, app.productCellFactory,
        )
    }

    // CheckoutWebViewFragment takes nothing from here.
    override fun inject(checkoutWebViewFragment: CheckoutWebViewFragment) = Unit
    // ---- account ----
    override fun injectProfileFragment(loginFragment: LoginFragment) {
        // LoginFragment gets both of the activity's routers and its backstack navigator; the rest
        // are app-wide. Reading loginRepository builds the whole login chain.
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
        // WelcomeFragment gets only the config and the activity's routers.
        welcomeFragment.vennConfig = app.vennConfig
        welcomeFragment.loginRouter = activityComponent.loginRouter
        welcomeFragment.router = activityComponent.navigator
    }

    override fun injectSignUpFragment(customerRegistrationFragment: CustomerRegistrationFragment) {
        // Registration goes through the shared registration store, so it shares state with the
        // business registration and location screens.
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
        // Shares priceRangeHolder with LocationPickerActivity.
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
        // Account details use the shared locale selector and password reset repository.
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

    override fun injectAddressFragment(accountHostFragment: AccountHostFragment) {
        accountHostFragment.vennConfig = app.vennConfig
    }

    override fun injectAddressFragmentHost(accountHostFragment: AccountFragment) {
        // AccountFragment gets the shared recently viewed and address services and the activity's
        // routers.
        accountHostFragment.vennConfig = app.vennConfig
        accountHostFragment.recentlyViewedService = app.recentlyViewedService
        accountHostFragment.shopifyAddressService = app.addressRepository
        accountHostFragment.accountRepository = activityComponent.backstackNavigator
        accountHostFragment.router = activityComponent.navigator
        accountHostFragment.accountToolbarViewModel = app.toolbarVisibilityHelper
        accountHostFragment.basketService = app.userDataReset
        // fragment is the one this component was built for. requireContext throws
        // IllegalStateException when there is no context, so this injection must run after the
        // fragment attaches.
        accountHostFragment.productAdapterWrapper = ProductAdapterWrapper(
            app.vennConfig, activityComponent.navigator, app.basketManager, app.bookmarkRepository,
            AddToBasketResultHandler(fragment.requireContext()), app.productCellMapper, app.productCellFactory,
        )
        accountHostFragment.dispatcherProvider = app.coroutineScopeProvider
    }

    override fun injectBaseFragment(accountHostFragment: AccountFragment2) {
        // AccountFragment2 mixes app-wide services with the activity's navigators and button
        // linker.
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
        // The Compose account screen gets the activity's linker and navigators, and the shared
        // reset and wallet config.
        accountFragment.vennConfig = app.vennConfig
        accountFragment.buttonLinker = activityComponent.buttonLinker
        accountFragment.mainActivityRouter = activityComponent.backstackNavigator
        accountFragment.router = activityComponent.navigator
        accountFragment.cachedDataClearer = app.userDataReset
        accountFragment.appConstants = app.walletConfig
        accountFragment.dashboardUrlBuilder = app.loyaltyDashboardUrlBuilder
    }

    override fun handle(settingsFragment: SettingsFragment) {
        // The settings screen gets the locale selector, the currency provider and the reset
        // service, all app-wide.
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
        // The auction bids screen gets only the shared bid service.
        auctionBidsFragment.auctionBidService = app.auctionBidService
    }

    // ---- orders ----
    override fun injectOrdersFragment(fragment: OrdersFragment) {
        // OrdersFragment shares the screen-view tracker with OrdersFragment2.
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
        // A new ProductActionListener per injection, opening products through the activity's
        // navigator.
        fragment.emptyInteractionListener = ProductActionListener(activityComponent.navigator)
    }

    override fun injectProductsFromOrders(fragment: ProductsFromOrdersFragment) {
        // The products-from-orders screen gets the shared cell factory and the activity's
        // navigator.
        fragment.productCardProvider = app.productCellFactory
        fragment.router = activityComponent.navigator
        fragment.vennConfig = app.vennConfig
    }

    // ---- discover: the split menu ----
    override fun injectScreen(categoryMenuAdapter: CategoryMenuAdapter) {
        // A menu adapter injected through the fragment component, so it gets the navigator of the
        // fragment's activity.
        categoryMenuAdapter.vennConfig = app.vennConfig
        categoryMenuAdapter.router = activityComponent.navigator
    }

    // ---- discover2 ----
    override fun injectShopFragment2(fragment: ShopFragment2) {
        // ShopFragment2 gets the activity's linker and navigator and the shared config.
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
    BlogCategoriesViewInjector, BlogPostsViewInjector, BlogCellViewInjector,
    BrandHeaderItemViewInjector, BrandLineItemViewInjector, DottedImageViewInjector,
    AccountInjector, OrderInjector, FourSixtyInjector,
    TextBoxInjector, FullWidthBannerInjector, VideoPlayerInjector,
    app.imagemodule.ProductInjector, DetailInjector, CartInjector,
    ColorInjector, SearchInjector, HeaderInjector,
    ItemInjector, SizeInjector, app.imagemodule.BannerInjector,
    MenuInjector, WishlistInjector, FilterInjector,
    ToolbarInjector, ListInjector, app.imagemodule.CategoryRowInjector,
    ImageCarouselInjector, FrameViewComponent,
    app.modular.product.ProductInjector, ReviewInjector, ProductViewInjector,
    DetailsInjector, app.modular.product.BannerInjector, app.modular.product.BasketInjector,
    PickerInjector, BidFragmentInjector, ProductDetailInjector,
    ShareInjector, RouteInjector, BidViewInjector,
    GalleryInjector, ImageInjector, LinkInjector,
    ProductCardInjector, ConfigInjector, ShareButtonsInjector,
    BookmarkViewInjector, QuantityPickerListener, StyledButtonInjector,
    AccountToolbarButtonInjector, BasketToolbarButtonInjector,
    ProductVariationButtonInjector,
    discover.FragmentInjector, discover.CategoryRowInjector, CategoryGridCellInjector, ProductCellInjector,
    RowsColumnsButtonInjector,
    BasketItemViewInjector, BasketItemViewV2Injector,
    BookmarkWithVariationViewInjector,
    PhoneNumberViewInjector, AddressViewInjector,
    BillingShippingAddressViewInjector, AvailableCreditBarInjector, AuctionBidRowViewInjector,
    ClickableRowInjector, CategoryCellInjector, OptionSelectedViewInjector,
    NestedViewInjector, WidgetInjector {

    // ---- catalog: the split menu's side buttons and expandable rows ----
    override fun injectNestedView(sideBarButtonView: SideBarButtonView) {
        // The side buttons and expandable rows need only the config.
        sideBarButtonView.vennConfig = app.vennConfig
    }

    override fun injectWidget(widget: ExpandableRowView) {
        widget.vennConfig = app.vennConfig
    }

    override fun injectBookmarkToolbarButton(bookmarkToolbarButtonView: BookmarkToolbarButtonView) {
        // The toolbar buttons open screens through the activity's navigator.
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
    override fun injectBlogCategoriesView(blogCategoriesView: BlogCategoriesView) {
        // Both blog views share the blog service with the blog fragments.
        blogCategoriesView.vennConfig = app.vennConfig
        blogCategoriesView.router = activityComponent.navigator
        blogCategoriesView.blogService = app.blogService
    }

    override fun injectBlogPostsView(blogPostsView: MostRecentBlogPostsView) {
        blogPostsView.vennConfig = app.vennConfig
        blogPostsView.router = activityComponent.navigator
        blogPostsView.blogService = app.blogService
    }

    override fun injectBlogCell(blogCell: BlogCellView) {
        blogCell.vennConfig = app.vennConfig
        blogCell.router = activityComponent.navigator
    }

    override fun injectBrandHeaderItemView(view: BrandHeaderItemView) {
        // Header rows need config and typefaces; line rows below also get the navigator.
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    // ---- basket ----
    override fun onQuantityPicked(view: QuantityPickerView) {
        // QuantityPickerView gets its config and typefaces through onQuantityPicked.
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    override fun injectBrandLineItemView(view: BrandLineItemView) {
        view.router = activityComponent.navigator
        view.vennConfig = app.vennConfig
        view.typefaces = app.typefaces
    }

    override fun inject(instagramDottedImageView: InstagramDottedImageView) {
        // The dotted image view opens posts through the activity's navigator and shares the
        // category repository.
        instagramDottedImageView.router = activityComponent.navigator
        instagramDottedImageView.analytics = app.analyticsTracker
        instagramDottedImageView.categoryRepository = app.categoryRepository
    }

    // ---- home ----
    override fun injectAccount(item: CategoriesCarouselView) {
        // The categories carousel and the category grid share the category repository.
        item.categoriesService = app.categoryRepository
        item.vennConfig = app.vennConfig
    }

    override fun injectOrder(item: CategoryGridView) {
        item.categoriesService = app.categoryRepository
    }

    override fun injectFourSixty(item: FourSixtyView) {
        // FourSixtyView shares the posts service with the Instagram screens.
        item.router = activityComponent.navigator
        item.shoppableInstagramPostsService = app.instagramPostsService
    }

    override fun injectTextBox(item: VTextBox) {
        // VTextBox takes the most of the module views: linker, locale, auction bids, product
        // service, dispatcher, config and typefaces.
        item.buttonLinker = activityComponent.buttonLinker
        item.localeProvider = app.localeSelector
        item.auctionBidService = app.auctionBidService
        item.productService = app.productService
        item.dispatcherProvider = app.coroutineScopeProvider
        item.vennConfig = app.vennConfig
        item.typefaces = app.typefaces
    }

    override fun injectFullWidthBanner(item: FullWidthBannerView) {
        item.buttonLinker = activityComponent.buttonLinker
        item.typefaces = app.typefaces
    }

    override fun injectVideoPlayer(item: VideoPlayerView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectProduct(item: BlogPageView) {
        item.typefaces = app.typefaces
    }

    override fun injectDetail(item: TagButtonView) {
        item.vennConfig = app.vennConfig
    }

    override fun injectCart(item: BookmarksRowView) {
        item.typefaces = app.typefaces
        item.router = activityComponent.navigator
        // A new ProductAdapterWrapper per view, with its own formatter and mapper.
        item.productAdapterWrapper = app.productAdapterWrapper(activityComponent)
        item.vennConfig = app.vennConfig
        item.bookmarksService = app.bookmarksService
    }

    override fun injectColor(item: ImageGridView) {
        // dagger.Lazy defers the Instagram service until the view calls get, and each get returns
        // the same lazy singleton.
        item.shoppableInstagramPostsServiceLazy = Lazy { app.instagramPostsService }
        item.buttonLinker = activityComponent.buttonLinker
        item.router = activityComponent.navigator
    }

    override fun injectSearch(item: ExpandingLinkListView) {
        item.typefaces = app.typefaces
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectHeader(item: HorizontalButtonStackView) {
        item.buttonLinker = activityComponent.buttonLinker
        item.typefaces = app.typefaces
    }

    override fun injectItem(item: ImageCarouselView2) {
        // The image carousel reads products through the hub on the shared dispatcher provider.
        item.productsService = app.productsService
        item.dispatcherProvider = app.coroutineScopeProvider
    }

    override fun injectSize(item: ImageCarouselItemView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectBanner(item: ImageWithPaddingView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectMenu(item: ProductGridView) {
        // The product grid reads products and categories through the shared services.
        item.productsService = app.productsService
        item.categoriesService = app.categoryRepository
    }

    override fun injectWishlist(item: VProductRecommendations) {
        // Gets the internal recommendations service and a new adapter wrapper of its own.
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
    override fun inject(view: MultiBidVariationView) {
        // The multi-bid views share itemCache with AuctionBidActivity, and the account approval
        // gate with the other product views.
        view.imagePreferenceContext = app.imagePreferenceContext
        view.currencySelectedService = app.storeCurrencyProvider
        view.localFormat = app.priceFormatter
        view.vennConfig = app.vennConfig
        view.localeProvider = app.localeSelector
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.multiBidContext = app.itemCache
        view.typefaces = app.typefaces
    }

    override fun inject(view: ProductCellTagView) {
        view.typefaces = app.typefaces
    }

    // VColourPicker takes nothing from here.
    override fun inject(view: VColourPicker) = Unit

    override fun inject(view: CountdownView) {
        view.typefaces = app.typefaces
    }

    override fun inject(view: ModularProductView) {
        // ModularProductView gets the activity's button linker.
        view.vennConfig = app.vennConfig
        view.buttonLinker = activityComponent.buttonLinker
    }

    override fun inject(view: VExpandingTextView) {
        view.router = activityComponent.navigator
        view.buttonLinker = activityComponent.buttonLinker
        view.typefaces = app.typefaces
        view.markwon = app.markwon
        view.productService = app.productService
    }

    override fun inject(view: VFixedWidthButton) {
        // dagger.Lazy defers reading productService until the button calls get.
        view.productService = Lazy { app.productService }
        view.buttonLinker = activityComponent.buttonLinker
    }

    override fun inject(view: ProductGalleryView) {
        view.imagePreferenceContext = app.imagePreferenceContext
        view.productService = app.productService
        view.vennConfig = app.vennConfig
        // The same counterState as GalleryActivity.
        view.galleryPositionTracker = app.counterState
    }

    override fun inject(view: GalleryImageView) {
        view.router = activityComponent.navigator
    }

    override fun inject(view: MultiBidPickerView) {
        view.productService = app.productService
        view.router = activityComponent.navigator
        view.multiBidContext = app.itemCache
        view.customerApprovalService = activityComponent.accountApprovalGate
    }

    override fun inject(view: ProductInfoBarView) {
        // The info bar and the price bar share the approval gate, colours and currency provider.
        view.productService = app.productService
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.vennConfig = app.vennConfig
        view.localFormat = app.priceFormatter
        view.priceColorUtils = app.vennColors
        view.typefaces = app.typefaces
        view.currencySelectedService = app.storeCurrencyProvider
    }

    override fun inject(view: VProductPhotoGrid) {
        view.router = activityComponent.navigator
        view.imagePreferenceContext = app.imagePreferenceContext
        view.productsService = app.productsService
    }

    override fun inject(view: ProductPriceBar) {
        view.typefaces = app.typefaces
        view.localFormat = app.priceFormatter
        view.priceColorUtils = app.vennColors
        view.priceTextUtils = app.vennServices
        view.currencySelectedService = app.storeCurrencyProvider
        view.productsService = app.productsService
        view.customerApprovalService = activityComponent.accountApprovalGate
        view.productService = app.productService
    }

    override fun inject(view: ReviewCardsView) {
        // ReviewCardsView fetches through the API client on the shared dispatcher provider.
        view.typefaces = app.typefaces
        view.dispatcherProvider = app.coroutineScopeProvider
        view.vennConfig = app.vennConfig
        view.vennEndpoint = app.vennApiClient
    }

    override fun inject(view: ProductQuantityPicker) {
        view.priceColorUtils = app.vennColors
        view.buttonLinker = activityComponent.buttonLinker
        view.localFormat = app.priceFormatter
        // shareUtil is this activity's FragmentManagerHolder, the same one ProductShareButtonsView
        // gets.
        view.shareUtil = activityComponent.fragmentManagerHolder
        view.productService = app.productService
        view.typefaces = app.typefaces
    }

    override fun inject(view: ProductTagsView) {
        view.vennConfig = app.vennConfig
        view.productService = app.productService
    }

    override fun inject(view: VRichProductDescription) {
        view.markwon = app.markwon
        view.productService = app.productService
        view.buttonLinker = activityComponent.buttonLinker
        view.router = activityComponent.navigator
        view.typefaces = app.typefaces
    }

    override fun inject(view: ProductShareButtonsView) {
        view.vennConfig = app.vennConfig
        view.shareUtil = activityComponent.fragmentManagerHolder
    }

    // ---- catalog ----
    override fun injectFragment(subCategoryGridView: SubCategoryGridView) = Unit

    override fun injectCategoryRowView(categoryRowView: CategoryRowView) {
        // Category rows and grid cells open categories through the activity's navigator.
        categoryRowView.vennConfig = app.vennConfig
        categoryRowView.router = activityComponent.navigator
    }

    override fun injectCategoryGridCellView(categoryGridCellView: CategoryGridCellView) {
        categoryGridCellView.vennConfig = app.vennConfig
        categoryGridCellView.router = activityComponent.navigator
    }

    override fun injectProductCell(productCell: ProductCellView) {
        // A new currency provider per cell, used by both localFormat and currencySelectedService.
        // The two agree with each other, but they are not the same instances as the app-wide ones.
        val currencies = StoreCurrencyProvider(app.vennConfig, app.vennSharedPreferences)
        productCell.localFormat = PriceFormatter(app.vennConfig, currencies)
        productCell.typefaces = app.typefaces
        // A new VennColors per cell as well.
        productCell.priceColorUtils = VennColors(app.vennConfig)
        productCell.analytics = app.analyticsTracker
        productCell.basketRepository = app.basketManager
        // The add-to-basket handler is built on the activity, once for each cell.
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
    override fun injectPhoneNumberView(phoneNumberView: PhoneNumberView) {
        // The account form views all read the stored data and the config.
        phoneNumberView.vennConfig = app.vennConfig
        phoneNumberView.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectAddressView(addressView: AddressView) {
        addressView.vennConfig = app.vennConfig
        addressView.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectBillingShippingAddressView(billingShippingAddressView: BillingShippingAddressView) {
        billingShippingAddressView.vennConfig = app.vennConfig
        billingShippingAddressView.vennSharedPreferences = app.vennSharedPreferences
        billingShippingAddressView.typefaces = app.typefaces
    }

    override fun injectRowsColumnsButton(rowsColumnsButton: RowsColumnsButtonView) {
        rowsColumnsButton.productCellRowContext = app.productCellRowContext
        rowsColumnsButton.vennConfig = app.vennConfig
    }

    override fun inject(basketItemView: BasketItemView) {
        // Basket rows write to the shared basket and bookmark stores.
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
        // BookmarkView shares the bookmark store and the tracker with the other bookmark views.
        bookmarkView.bookmarkRepository = app.bookmarkRepository
        bookmarkView.analytics = app.analyticsTracker
    }

    override fun injectFilter(item: VariationSelectorView) {
        item.productService = app.productService
    }

    override fun injectToolbar(item: SlidingButtonBarView) {
        item.typefaces = app.typefaces
        item.vennConfig = app.vennConfig
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectList(item: VStackImageView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectCategoryRow(item: VCategoryRow) {
        item.typefaces = app.typefaces
        item.router = activityComponent.navigator
        // Each category row gets its own adapter wrapper.
        item.productAdapterWrapper = app.productAdapterWrapper(activityComponent)
        item.vennConfig = app.vennConfig
        item.productsService = app.productsService
        item.categoriesService = app.categoryRepository
    }

    override fun injectImageCarousel(item: VImageCarouselImageView) {
        item.buttonLinker = activityComponent.buttonLinker
    }

    override fun injectFrameView(view: OutfitPickerView) {
        // OutfitPickerView reads products through the shared hub.
        view.vennConfig = app.vennConfig
        view.productsService = app.productsService
        view.imagePreferenceContext = app.imagePreferenceContext
    }

    override fun inject(productVariationButton: ProductVariationButton) {
        productVariationButton.vennConfig = app.vennConfig
        productVariationButton.typefaces = app.typefaces
    }

    override fun injectStyledButton(styledButton: StyledButton) {
        styledButton.typefaces = app.typefaces
    }

    override fun injectAccountToolbarButton(accountToolbarButtonView: AccountToolbarButtonView) {
        // The account toolbar button gets the basket store and the activity's navigator.
        accountToolbarButtonView.vennConfig = app.vennConfig
        accountToolbarButtonView.router = activityComponent.navigator
        accountToolbarButtonView.basketService = app.basketManager
    }

    override fun injectBasketToolbarButton(basketToolbarButtonView: BasketToolbarButtonView) {
        // The basket toolbar button gets the RxJava schedulers and the basket repository.
        basketToolbarButtonView.scheduleProvider = app.scheduleProvider
        basketToolbarButtonView.vennConfig = app.vennConfig
        basketToolbarButtonView.router = activityComponent.navigator
        basketToolbarButtonView.basketRepository = app.basketManager
    }

    override fun injectBookmarkView(bookmarkWithVariationView: BookmarkWithVariationView) {
        // The wishlist row with variations gets the restock service, so its first use can build
        // the tracker chain.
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

    override fun injectAvailableCreditBar(availableCreditBar: AvailableCreditBar) {
        // The credit bar reads the stored data and the shared formatter.
        availableCreditBar.vennConfig = app.vennConfig
        availableCreditBar.localFormat = app.priceFormatter
        availableCreditBar.vennSharedPreferences = app.vennSharedPreferences
    }

    override fun injectClickableRow(clickableRow: ClickableRowView) {
        clickableRow.vennConfig = app.vennConfig
    }

    override fun injectAuctionBidRowView(auctionBidRowView: AuctionBidRowView) {
        // Auction bid rows open products through the activity's navigator.
        auctionBidRowView.router = activityComponent.navigator
        auctionBidRowView.vennEndpoint = app.vennApiClient
        auctionBidRowView.vennConfig = app.vennConfig
        auctionBidRowView.localFormat = app.priceFormatter
    }

    // ---- home: the category cells of the categories carousel ----
    override fun injectCategoryCell(categoryCell: CategoryCellView) {
        categoryCell.vennConfig = app.vennConfig
        // Category cells in the carousel open categories through the activity's navigator.
        categoryCell.router = activityComponent.navigator
        categoryCell.typefaces = app.typefaces
    }

    // ---- basket ----
    override fun onOptionSelected(optionSelected: OptionSelectedView) {
        optionSelected.vennConfig = app.vennConfig
    }
}

/** Fills the `@Inject` fields of the messaging service. */
class MessagingComponent(private val app: AppComponent) : MessagingComponentBase(), ServiceComponent {
    /**
     * The messaging service gets the stored data and the app-name provider, the same for every
     * service instance.
     */
    override fun inject(service: MessagingService) {
        service.vennSharedPreferences = app.vennSharedPreferences
        service.appConstants = app.appNameProvider
    }
}

/** The `@HiltViewModel`s: their keys, and a component per view model that creates it. */
object ViewModels {
    /**
     * Each entry builds a new view model whenever its provider is asked. It uses app-wide objects
     * plus a few made fresh for that view model.
     */
    private val providers: Map<Class<*>, (AppComponent, SavedStateHandle) -> ViewModel> = mapOf(
        // ---- content ----
        BrandsViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            BrandsViewModel(app.brandsService, app.favouriteBrandsStore, app.categoryMenuMapper, app.scheduleProvider)
        },
        // ---- product ----
        PDPViewModel::class.java to { app: AppComponent, _: SavedStateHandle -> PDPViewModel(app.recentlyViewedService, app.pdpStateMapper) },
        ModularProductViewViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            ModularProductViewViewModel(app.productService, app.productCellMapper, app.bookmarkRepository, app.basketManager, app.coroutineScopeProvider)
        },
        // ---- catalog ----
        ProductsListViewModel::class.java to { app, _ -> productsListViewModel(app) },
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
        AccountDetailsViewModel::class.java to { c, _ ->
            AccountDetailsViewModel(
                c.vennSharedPreferences, c.vennConfig, PhoneNumberFormatter(c.localeSelector), c.passwordResetRepository,
                c.customerIdRepository, c.customerRepository, c.scheduleProvider,
            )
        },
        // ---- orders ----
        OrdersViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            OrdersViewModel(app.ordersRepository, app.productDescriptionBinding, app.coroutineScopeProvider)
        },
        ProductsFromOrdersViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            ProductsFromOrdersViewModel(
                app.ordersProductsRepository, app.vennSharedPreferences, app.vennConfig, app.styledButtonBinding, app.productsService,
                app.bookmarkRepository, app.categoryRepository, app.coroutineScopeProvider,
            )
        },
        // ---- discover2 ----
        DiscoverViewModel::class.java to { app: AppComponent, _: SavedStateHandle ->
            DiscoverViewModel(app.vennConfig, app.categoryMenuMapper)
        },
    )

    // ---- catalog ----
    private fun productsListViewModel(app: AppComponent): ViewModel {
        // A new currency provider and formatter per view model, not the app-wide ones.
        val currencies = StoreCurrencyProvider(app.vennConfig, app.vennSharedPreferences)
        // The aggregator is new per view model, but the services it wraps are app-wide.
        return ProductsListViewModel(
            app.vennConfig,
            ProductsListDataAggregator(app.productsService, app.filterRepository, app.basketManager, app.categoryRepository, app.coroutineScopeProvider),
            app.productsService, app.productService,
            ProductCellMapper(app.vennConfig, currencies, PriceFormatter(app.vennConfig, currencies), app.imagePreferenceContext, ProductAttributeMapper()),
            app.basketManager, app.bookmarkRepository, app.filterRepository, app.coroutineScopeProvider,
        )
    }

    /**
     * A getter: every read builds a new map from the provider keys, with every key mapped to true.
     */
    val keys: Map<Class<*>, Boolean> get() = providers.keys.associateWith { true }

    /**
     * A new builder per request. handle stays unset until savedStateHandle is called, and getting
     * from a provider before that throws UninitializedPropertyAccessException.
     */
    fun builder(app: AppComponent): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ReceiverComponentBase(), ViewModelComponent {
            // mapValues only wraps each creator, so nothing is built until a provider's get, and
            // each get makes a new view model.
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                providers.mapValues { (_, create) -> Provider { create(app, handle) } }

            // No assisted view models: the map is empty.
            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }
}
