package com.dorravex.model.config

import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.library.storeInfo.SystemInfo
import com.dorravex.library.storeInfo.TabBarItem
import com.dorravex.model.SSOTokenProvider
import com.dorravex.model.Tag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The store's `info` document as the app reads it at start: features, links, currencies,
 * countries, the category menu, the home page modules and the theme. Every field has a default,
 * so a document that leaves a key out still decodes: flags default to off, lists and maps to
 * empty, optional values to null. Fields that Java code reads directly are @JvmField.
 */
@Serializable
data class InfoConfig(
    // Store and backend
    val storeKey: String = "",
    val domain: String = "",
    /** Appended to a product handle to name its store page (products from orders), if set. */
    val pageSuffix: String? = null,
    @JvmField val shareDomain: String? = null,
    val shopDomain: String = "",
    val accessToken: String = "",
    val nostoApiKey: String = "",
    @JvmField
    val intercomAppId: String = "",
    @JvmField
    val intercomApiKey: String = "",
    val instagramId: String? = null,
    val merchantCode: String = "",
    val gatewayId: String = "",
    @JvmField val systemInfo: SystemInfo? = null,
    val countryMappings: Map<String, String> = emptyMap(),
    val cloneStores: Map<String, String> = emptyMap(),
    val storeLocations: Map<String, String> = emptyMap(),
    val locations: List<String> = emptyList(),
    val languages: List<String> = emptyList(),
    val supportedLanguages: List<String> = emptyList(),
    val defaultCountryCode: String = "",
    val countryPreference: String = "",
    val preferenceEnabled: Boolean = false,
    val alwaysShowSettings: Boolean = false,

    // Currency
    @JvmField val currencyCode: String = "",
    val currencies: List<String>? = null,
    val currencyCodes: List<String>? = null,
    val currencyFractionDigits: Int = 2,

    // Content: tabs, home pages, modules, category menu
    /** The same list as StoreInfo.vennTabBarItems: one tab bar per document. */
    @SerialName("vennTabBarItems")
    val tabBarItems: List<TabBarItem>? = null,
    val modules: List<ModuleConfig> = emptyList(),
    val moduleGroups: List<List<ModuleConfig>> = emptyList(),
    val homepageModules: List<ModuleConfig> = emptyList(),
    val homepages: List<List<ModuleConfig>> = emptyList(),
    val defaultHomepageIndex: Int = 0,
    val currentHomepageIndex: Int = 0,
    @JvmField val homepageImagePreferences: List<HomepageImagePreferences>? = null,
    @JvmField val categoryMenu: CategoryMenu = CategoryMenu(),
    val brandsMenuId: String = "",
    @JvmField val featuredBrands: List<BrandParentFeaturedBrand> = emptyList(),
    val brandImages: Map<String, String> = emptyMap(),
    val categoryImages: Map<String, String> = emptyMap(),
    val categoryImageUrls: Map<String, String> = emptyMap(),
    val customMenuLabels: Map<String, String>? = null,
    val defaultMenuLabels: Map<String, String> = emptyMap(),
    val fallbackMenuLabels: Map<String, String> = emptyMap(),
    val splitParentStyleOverrides: List<SplitParentStyleOverrides> = emptyList(),
    @JvmField val tagsByCategory: Map<String, List<Tag>> = emptyMap(),
    @JvmField val newArrivalsCategoryId: String? = null,
    val moreOutfitsCategoryId: String? = null,
    val outfitProductsEnabled: Boolean? = null,
    val restrictedProductIds: List<String> = emptyList(),
    val sizeTypeTagPrefixes: List<String> = emptyList(),
    @JvmField val usePreferredCollectionHandle: Boolean = false,
    val paginatedSearch: Boolean = false,
    val useVennCatalog: Boolean? = null,

    // Discover (shop) screen
    /** The category row layout: "circularRows", "table", "bannerImage", "plainText", "expandedText" or "squareImage". */
    val discoverStyle: String? = null,
    val categoryDisplayMode: String? = null,
    val categoryRowStyle: CategoryRowStyleConfig = CategoryRowStyleConfig(),
    val categoryBannerAspectRatio: Double? = null,
    val defaultAspectRatio: Double = 1.0,
    val searchBarLogoVisible: Boolean = false,
    val showLogo: Boolean = false,
    val showLogoInHeader: Boolean = false,

    // Toolbars and screens
    val showSearchBar: Boolean = false,
    val hideToolbar: Boolean = false,
    val toolbarButtonsEnabled: Boolean = false,
    val accountButtonEnabled: Boolean = false,
    val accountEnabled: Boolean = false,
    /** The search toolbar button where its layout sets the default mode. */
    val searchButtonEnabled: Boolean = false,
    /** The search toolbar button everywhere else. */
    val searchEnabled: Boolean = false,
    val rowsColumnsButtonEnabled: Boolean = false,
    val isFilterEnabled: Boolean = false,
    val filtersFragmentEnabled: Boolean? = null,
    val sortEnabled: Boolean = false,
    val productListFragmentEnabled: Boolean = false,
    val inlineRecentlyViewedEnabled: Boolean = false,
    val isV2Enabled: Boolean = false,
    val brandsV1Enabled: Boolean? = null,
    val showBrandLogos: Boolean = false,
    @JvmField val showBlogViewAll: Boolean = false,
    val showWelcomeScreen: Boolean = false,
    val useAlternativeAccountScreen: Boolean = false,
    val routerSignOutEnabled: Boolean = false,
    @JvmField val edgeToEdgeLists: Boolean = false,
    val useSpacingDecoration: Boolean = false,
    val hasListCellSpacing: Boolean = false,
    val hasItemSpacing: Boolean = false,
    val productSpacingEnabled: Boolean = false,
    val screenStyles: Map<String, String> = emptyMap(),
    val screenBrands: Map<String, String> = emptyMap(),
    val strings: Map<String, String> = emptyMap(),
    @JvmField val colors: ColorsConfig = ColorsConfig(),
    val theme: ThemeConfig = ThemeConfig(),
    val themeName: String? = null,

    // Product cells and images
    val productCellStyle: String? = null,
    val styleInfo: String? = null,
    val productCellThemes: Map<String, String> = emptyMap(),
    val productCellIds: Map<String, String> = emptyMap(),
    val themeNames: Map<String, String> = emptyMap(),
    val themes: Map<String, String> = emptyMap(),
    val themeSettings: Map<String, String> = emptyMap(),
    val cellThemes: Map<String, String> = emptyMap(),
    val cellStyles: Map<String, String> = emptyMap(),
    val listCellThemes: Map<String, String> = emptyMap(),
    val imageAspectRatio: Double = 1.0,
    val productImageAspectRatio: Double = 1.0,
    val aspectRatio: Double = 1.0,
    val imageRatio: Double = 1.0,
    val imageContentMode: String? = null,
    val imageLoadingStyle: String? = null,
    val imageOptions: String? = null,
    val imageScaleType: String? = null,
    val placeholderUrl: String? = null,
    val fullBleed: Boolean = false,
    val showVendor: Boolean = false,
    val showFromPrice: Boolean = false,
    val showSoldOut: Boolean = false,
    val isShowVariationsName: Boolean = false,
    val variationImageEnabled: Boolean = false,
    val statusTagsEnabled: Boolean = false,
    val stickyCtaThemeEnabled: Boolean = false,
    val quickAddEnabled: Boolean = false,
    val quickAddType: String? = null,
    val quickAddV2Enabled: Boolean = false,
    val newProductTag: String? = null,
    val newProductTagText: String? = null,
    val useLegacyCornerTags: Boolean = false,
    val productCellTags: List<ProductCellTagConfig>? = null,
    val cornerTagV2: CornerTagV2Config? = null,
    val defaultCornerTagV2: CornerTagV2Config? = null,
    val cornerTagsV2: List<CornerTagV2Config>? = null,

    // Basket, wishlist and checkout
    val basketEnabled: Boolean = false,
    val isBasketEnabled: Boolean = false,
    @JvmField val checkoutEnabled: Boolean = false,
    val guestCheckoutEnabled: Boolean = false,
    val bookmarksEnabled: Boolean = false,
    val basketItemV2Enabled: Boolean = false,
    val basketItemStyle: String = "standard",
    val basketLayout: String? = null,
    val basketMessage: String? = null,
    val message: String? = null,
    val hideQuantityPicker: Boolean = false,
    val showWishlist: Boolean = false,
    val wishlistStyle: String? = null,
    val showWishlistInBasket: Boolean = false,
    val wishlistButtonStyle: String? = null,
    val showBookmarkVariations: Boolean = false,
    val restockEnabled: Boolean = false,
    val resetNewBasketOnAdd: Boolean = false,
    val checkoutDirectly: Boolean = false,
    val checkoutV2Enabled: Boolean = false,
    @JvmField val useCheckoutWebView: Boolean = false,
    @JvmField val webViewFormattingJavascript: String? = null,
    val cardCheckoutSummaryEnabled: Boolean = false,
    val payWithCreditEnabled: Boolean = false,
    @JvmField val creditCheckoutEnabled: Boolean = false,
    val googlePayEnabled: Boolean = false,
    @JvmField val keepBasketOpenAfterCheckout: Boolean = false,
    @JvmField val requestReview: Boolean = false,
    @JvmField val skipInAppReview: Boolean = false,
    @JvmField val requiredFields: List<String> = emptyList(),
    val requiresApproval: Boolean = false,
    val abandonedBasketMessage: String? = null,
    val abandonedBasketDelaySeconds: Int? = null,
    val automaticPushNotifications: List<AutomaticPushNotification>? = null,

    // Account
    @JvmField val accountRequired: Boolean = false,
    @JvmField val accountNeeded: Boolean = false,
    @JvmField val loginRequired: Boolean = false,
    val approvalRequired: Boolean = false,
    @JvmField val customFields: Map<String, String> = emptyMap(),
    @JvmField val businessRegistrationEnabled: Boolean = false,
    val businessDetailsEnabled: Boolean = false,
    val businessTypes: List<BusinessTypeConfig>? = null,
    val addressRules: List<AddressRulesConfig> = emptyList(),
    val phoneNumberRequired: Boolean = false,
    val ssoTokenProviders: List<SSOTokenProvider>? = null,
    val tagMessages: List<CustomerTagMessage> = emptyList(),
    val loyaltyEnabled: Boolean = false,
    val loyaltyConfig: JsonObject? = null,
    val rewardsEnabled: Boolean = false,
    val creditBalanceEnabled: Boolean = false,
    @JvmField val creditButtonLink: LinkConfig? = null,
    val auctionsEnabled: Boolean = false,
    val walletEnabled: Boolean = false,
    val websiteEnabled: Boolean = false,
    val favouritesEnabled: Boolean = false,
    val notificationOptions: List<String>? = null,
    val productsFromOrdersEnabled: Boolean = false,
    val productsFromOrdersConfig: ProductsFromOrdersConfig? = null,
    val warrantyConfig: WarrantyConfig = WarrantyConfig(),

    // Links, contact and legal
    val aboutLinks: List<LinkConfig> = emptyList(),
    val helpLink: LinkConfig = LinkConfig(),
    val supportLink: LinkConfig? = null,
    val phoneLink: LinkConfig? = null,
    val emailLink: LinkConfig? = null,
    val whatsAppLink: LinkConfig? = null,
    val weChatLink: LinkConfig? = null,
    /** A WhatsApp link as plain text, for the home page's floating button. */
    val whatsappLink: String? = null,
    val socialMedia: ProfileSocialMediaConfig? = null,
    val returnsUrl: String? = null,
    val termsURL: String? = null,
    val privacyURL: String? = null,
    val termsOfServiceUrl: String? = null,
    val copyrightMessage: String? = null,
    @JvmField val javascript: String = "",
) {
    /** Whether category and search results open in the product list fragment. */
    fun isProductListFragmentEnabled(): Boolean = productListFragmentEnabled

    /** Whether recently viewed products show inline rather than on their own screen. */
    fun useInlineRecentlyViewed(): Boolean = inlineRecentlyViewedEnabled

    /**
     * The push topic worker's name for [productsFromOrdersConfig]: one `productsFromOrdersConfig`
     * document configures both the screen and the topics.
     */
    val productsFromOrders: ProductsFromOrdersConfig? get() = productsFromOrdersConfig
}
