package com.dorravex.model.config

import com.dorravex.library.theme.ListCellTheme
import com.dorravex.library.theme.basket.BasketTheme
import com.dorravex.library.theme.orders.OrderTheme
import com.dorravex.library.theme.orders.OrdersTheme
import com.dorravex.library.theme.shop.ShopTheme
import com.dorravex.model.config.theme.brands.BrandsTheme
import kotlinx.serialization.Serializable

/**
 * The store's theme as the config's "theme" object: colours, fonts and sizes of the native
 * screens, and the per-screen theme sections. Every field has a default, so any key may be left
 * out: colours, fonts and sizes default to null (the layout keeps its own), flags to off, lists
 * and maps to empty. Fields that Java code reads directly are @JvmField.
 */
@Serializable
data class ThemeConfig(
    // Colours
    val colors: ThemeColorsConfig = ThemeColorsConfig(),
    val primaryColor: ColorConfig? = null,
    val secondaryColor: ColorConfig? = null,
    val selectedColor: ColorConfig? = null,
    val unselectedColor: ColorConfig? = null,
    val gradientColors: List<ColorConfig>? = null,
    val palette: List<ColorConfig>? = null,
    val background: ColorConfig? = null,
    val scrollBackground: ColorConfig? = null,
    val accountDetailsBackgroundColor: ColorConfig? = null,
    val checkoutBackgroundColor: ColorConfig? = null,
    val productListBackgroundColor: ColorConfig = ColorConfig("#FFFFFF"),
    val dividerColor: ColorConfig? = null,
    val textColor: ColorConfig? = null,
    val borderColor: ColorConfig? = null,
    val borderWidth: Double? = null,
    val cornerRadius: Double? = null,
    val fontName: String? = null,

    // Tabs
    val tabTitles: List<String> = emptyList(),
    val shouldUppercaseTabTitle: Boolean = false,
    @JvmField val tabIndicatorColor: ColorConfig? = null,
    @JvmField val tabTextColor: ColorConfig? = null,

    // Buttons
    val buttonBackgroundColor: ColorConfig? = null,
    val buttonBackgroundGradient: List<ColorConfig>? = null,
    val buttonCornerRadius: Int? = null,
    val buttonBorderWidth: Int? = null,
    val buttonBorderColor: ColorConfig? = null,
    val buttonTextColor: ColorConfig = ColorConfig("#000000"),
    val checkoutButtonColor: ColorConfig? = null,
    val checkoutButtonBackgroundColor: ColorConfig? = null,
    val checkoutButtonAllCaps: Boolean? = null,
    /** The background of the filter screen's clear and apply buttons. */
    val filterButtonColor: ColorConfig? = null,

    // Product cells
    val hasCardStyle: Boolean = false,
    val cardBackgroundColor: ColorConfig? = null,
    val cardBorderWidth: Int? = null,
    val cardCornerRadius: Int? = null,
    val cardColor: ColorConfig? = null,
    val cardTint: ColorConfig? = null,
    val imagePadding: Double? = null,
    val allCaps: Boolean = false,
    val subtitleAllCaps: Boolean = false,
    val subtitleMaxLines: Int? = null,
    val subtitleTextSize: Double? = null,
    val subtitleColor: ColorConfig? = null,
    val subtitleFont: String? = null,
    val subtitleSize: Double? = null,
    val subtitleOverrideColor: ColorConfig? = null,
    val subtitleOverrideFont: String? = null,
    val subtitleOverrideSize: Double? = null,
    val priceColor: ColorConfig? = null,
    val priceFont: String? = null,
    val priceSize: Double? = null,
    val priceTextSize: Double? = null,
    val priceGroupColor: ColorConfig? = null,
    val priceGroupFont: String? = null,
    val priceGroupSize: Double? = null,
    val originalPriceFont: String? = null,
    val originalPriceTextSize: Double? = null,
    val discountColor: ColorConfig? = null,
    val disableStrikeThrough: Boolean = false,
    val showDiscount: Boolean = false,
    val showDiscountPercentage: Boolean = false,
    val soldOutColor: ColorConfig? = null,
    val vendorColor: ColorConfig? = null,
    val vendorFont: String? = null,
    val vendorTextSize: Double? = null,
    val cornerTagFont: String? = null,
    val cornerTagTextSize: Double? = null,
    val onSaleTagColor: ColorConfig? = null,
    val outOfStockTagColor: ColorConfig? = null,

    // Variation tags
    val tagTextColor: ColorConfig? = null,
    val tagBackgroundColor: ColorConfig? = null,
    val tagBorderColor: ColorConfig? = null,
    val tagBorderWidth: Float? = null,
    val tagCornerRadius: Int? = null,
    val selectedTagTextColor: ColorConfig? = null,
    val selectedTagBackgroundColor: ColorConfig? = null,
    val selectedTagBorderColor: ColorConfig? = null,

    // Categories and brands
    val categoryImageCornerRadius: Double = 0.0,
    val categoryImageScaleType: String? = null,
    /** Circular category rows put their image in a fixed 80dp box. */
    val categoryImageBoxEnabled: Boolean? = null,
    val categoryImagePadding: Double? = null,
    val categoryImageBackgroundColor: ColorConfig? = null,
    @JvmField val blogCategoryImageUrls: List<String>? = null,
    @JvmField val brands: BrandsTheme? = null,
    val brandHeaderFont: String? = null,
    val brandHeaderTextSize: Double? = null,
    val brandHeaderTextColor: ColorConfig? = null,
    val brandHeaderAllCaps: Boolean? = null,
    val brandNameFont: String? = null,
    val brandNameTextSize: Double? = null,
    val brandNameTextColor: ColorConfig? = null,
    val brandNameAllCaps: Boolean? = null,

    // Basket and account
    val basketMessageFont: String? = null,
    val basketMessageTextSize: Double? = null,
    val basketMessageTextColor: ColorConfig? = null,
    val loyaltyTitle: String? = null,
    val websiteUrl: String? = null,
    val searchBarHint: String? = null,

    // Screen sections
    @JvmField val homepageTheme: HomepageTheme? = null,
    val productList: ProductListTheme? = null,
    val productListTheme: ProductListTheme? = null,
    val productPage: ProductPageThemeConfig? = null,
    val checkoutTheme: CheckoutThemeConfig? = null,
    val filtersTheme: FiltersTheme? = null,
    val basketWishlist: BasketWishlistThemeConfig? = null,
    val basketWishlistTheme: BasketWishlistThemeConfig? = null,
    val wishlistTheme: BasketWishlistThemeConfig? = null,
    val verticalProductCellThemes: Map<String, ProductCellTheme> = emptyMap(),
    val horizontalProductCellThemes: Map<String, ProductCellTheme> = emptyMap(),
    val productGridCellThemes: Map<String, ProductCellTheme> = emptyMap(),
    val productListCellThemes: Map<String, ProductCellTheme> = emptyMap(),
    val productCellThemes: Map<String, ProductCellTheme> = emptyMap(),
    val listCellThemes: Map<String, ListCellTheme> = emptyMap(),
    val shopThemes: Map<String, ShopTheme> = emptyMap(),
    val ordersThemes: Map<String, OrdersTheme> = emptyMap(),
    val orderThemes: Map<String, OrderTheme> = emptyMap(),
    val screenThemes: Map<String, ProductsFromOrdersTheme> = emptyMap(),
    val accountThemes: Map<String, AccountTheme> = emptyMap(),
    val accountDetailsThemes: Map<String, AccountDetailsTheme> = emptyMap(),
    val basketThemes: Map<String, BasketTheme> = emptyMap(),
)
