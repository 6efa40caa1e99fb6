/*
 * Routes the app's navigation requests either into fragment transactions on the host activity's
 * R.id.fragmentContainer or into Intents that start separate activities. StoreConfig flags, and
 * whether the host is MainActivity, decide which path a request takes. Fragment screens go through
 * showWithBackStack, which replaces the current fragment with fades and a named back-stack entry,
 * or through replaceWithFragment, which adds on top with slides and an unnamed entry. Product-list
 * screens get their ProductListOptions from buildProductListParams. openLogin, restartApp,
 * restartMainActivity and startMainWithDeepLink finish the current activity after starting the
 * next one.
 */
package app.homepage

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lazyoaf.android.R
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.account.AccountActivity
import com.dorravex.android.ui.basket.AuctionBidActivity
import com.dorravex.android.ui.basket.BasketActivity
import com.dorravex.android.ui.basket.BookmarksActivity
import com.dorravex.android.ui.basket.CheckoutActivity
import com.dorravex.android.ui.basket.CheckoutActivityV2
import com.dorravex.android.ui.basket.GooglePayActivity
import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity
import com.dorravex.android.ui.category.CategoryActivity
import com.dorravex.android.ui.discover.FilterActivity
import com.dorravex.android.ui.discover.SearchActivity
import com.dorravex.android.ui.instagrampost.InstagramFeedActivity
import com.dorravex.android.ui.instagrampost.InstagramPostActivity
import com.dorravex.android.ui.login.LoginActivity
import com.dorravex.android.ui.product.GalleryActivity
import com.dorravex.android.ui.product.ProductActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2
import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity
import com.dorravex.android.ui.webview.CheckoutWebViewActivity
import com.dorravex.android.ui.webview.WebViewActivity
import app.config.StoreConfig
import app.productlist.ProductListFragment
import app.productlist.ProductListOptions
import app.pdp.PdpFragment
import app.account.AccountCreditFragment
import app.account.AddressesFragment
import app.account.AuctionBidsFragment
import app.account.BusinessRegistrationFragment
import app.account.SettingsFragment
import app.account.details.AccountDetailsContainerFragment
import app.brands.BrandsFragment
import app.blog.ui.BlogPostFragment
import app.bookmarks.BookmarksFragment
import app.checkout2.WebViewFragment
import app.filters.FiltersFragment
import app.orders.OrdersFragment
import app.orders.OrdersFragment2
import app.product.options.Orientation
import app.startscreen.StartFragment
import app.ui.util.BasketDialogListener
import app.ui.util.HeaderStyle
import app.ui.util.NavigationTarget
import discover.SubCategoryFragment
import timber.log.Timber
import plp.aggregation.FeedSource
import products.orders.ui.ProductsFromOrdersFragment

import java.math.BigDecimal

/**
 * Navigates between the app's screens from the given activity.
 */
class AppNavigator(
    val activity: FragmentActivity,
    val vennConfig: StoreConfig,
) : BasketDialogListener {
    /**
     * Shows a category either in the product list fragment or in CategoryActivity. newTask is
     * applied only on the activity path and is ignored when the fragment is used.
     */
    override fun navigateCategory(
        categoryId: String,
        titleOverride: String?,
        newTask: Boolean,
    ) {
        if (vennConfig
                .infoConfig
                .isProductListFragmentEnabled()
        ) {
            // Show the category in the product list fragment
            val params =
                buildProductListParams(
                    vennConfig,
                    feedSource = FeedSource.Category(categoryId),
                    headerStyle = HeaderStyle.BackButtonLowercaseTitle,
                    titleOverride = titleOverride,
                )
            // This transaction matches showWithBackStack, except that it records the entry under
            // the name "Filters", the same name showSearch and onSelect use.
            val fragment = ProductListFragment.newInstance(params)
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                ).replace(
                    R.id.fragmentContainer,
                    fragment,
                    null,
                ).addToBackStack("Filters")
                .commit()
        } else {
            val categoryActivity =
                Intent(
                    activity,
                    CategoryActivity::class.java,
                )
            // The id travels as a string extra. The title is only added when it is neither null
            // nor empty, so an empty title leaves the extra absent rather than set to "".
            categoryActivity.putExtra("CATEGORY_ID_EXTRA", categoryId)
            if (!titleOverride.isNullOrEmpty()) {
                categoryActivity.putExtra("TITLE_OVERRIDE_EXTRA", titleOverride)
            }
            if (newTask) {
                // NEW_TASK with CLEAR_TASK discards the existing task, so CategoryActivity becomes
                // its root and Back from it leaves the app.
                categoryActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(categoryActivity)
        }
    }

    override fun openLogin(
        clearTask: Boolean,
        deepLinkType: NavigationTarget?,
        deepLink: String?,
    ) {
        // With clearTask the login screen starts a fresh task. Without it, LoginActivity is pushed
        // onto the current task.
        val loginIntent = Intent(activity, LoginActivity::class.java)
        if (clearTask) {
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        // Both deep-link extras are written even when null, so the receiver must handle their
        // absence itself. startMainWithDeepLink uses the same two keys.
        loginIntent.putExtra("DEEP_LINK_EXTRA", deepLink)
        loginIntent.putExtra("DEEP_LINK_TYPE", deepLinkType)

        activity.startActivity(loginIntent)
        // Finishing after startActivity removes the calling activity, so Back from login cannot
        // return to it.
        activity.finish()
    }

    /**
     * Inside MainActivity the product page is a PDP fragment looked up by handle. From any other
     * activity it is ProductActivity, which receives the handle plus an explicit null id.
     */
    fun openProductByHandle(
        productHandle: String,
        newTask: Boolean,
    ) {
        if (activity is MainActivity) {
            showWithBackStack(PdpFragment.newInstanceWithHandle(productHandle), "PDP")
        } else {
            val intent = Intent(activity, ProductActivity::class.java)
            // The cast picks the putExtra(String, String) overload for the null value. Without it,
            // a bare null would be ambiguous between overloads.
            intent.putExtra("PRODUCT_ID_EXTRA", null as String?)
            intent.putExtra("PRODUCT_HANDLE_EXTRA", productHandle)
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Mirror of openProductByHandle keyed by id instead. Here the handle extra is the one set to
     * null.
     */
    override fun openProduct(
        productId: String,
        newTask: Boolean,
    ) {
        if (activity is MainActivity) {
            showWithBackStack(PdpFragment.newInstanceWithId(productId), "PDP")
        } else {
            val intent = Intent(activity, ProductActivity::class.java)
            intent.putExtra("PRODUCT_ID_EXTRA", productId)
            intent.putExtra("PRODUCT_HANDLE_EXTRA", null as String?)
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
        }
    }

    /**
     * On the fragment path the search term also becomes the list's title override. For example,
     * "boots" shows a list titled "boots" whose feed is FeedSource.Search("boots").
     */
    override fun showSearch(searchTerm: String) {
        Timber.d("Navigating to search: $searchTerm")
        if (vennConfig
                .infoConfig
                .isProductListFragmentEnabled()
        ) {
            val options =
                buildProductListParams(
                    vennConfig,
                    feedSource = FeedSource.Search(searchTerm),
                    headerStyle = HeaderStyle.BackButtonLowercaseTitle,
                    titleOverride = searchTerm,
                )
            val fragment = ProductListFragment.newInstance(options)
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                ).replace(
                    R.id.fragmentContainer,
                    fragment,
                    null,
                ).addToBackStack("Filters")
                .commit()
        } else {
            val searchIntent = Intent(activity, SearchActivity::class.java)
            searchIntent.putExtra("SEARCH_TERM_EXTRA", searchTerm)
            activity.startActivity(searchIntent)
        }
    }

    override fun openBasket() {
        val basketIntent = Intent(activity, BasketActivity::class.java)
        activity.startActivity(basketIntent)
    }

    /**
     * The context argument is sent under the variation-id key. The dialog type is sent as its enum
     * name string, so the receiver has to map the name back to the enum.
     */
    fun openBookmarkVariantSheet(
        productId: String?,
        context: String?,
        dialogType: BookmarkVariantBottomSheetActivity.DialogType,
    ) {
        val intent = Intent(activity, BookmarkVariantBottomSheetActivity::class.java)
        intent.putExtra("PRODUCT_ID_EXTRA", productId)
        intent.putExtra("VARIATION_ID_EXTRA", context)
        intent.putExtra("DIALOG_TYPE_EXTRA", dialogType.name)
        activity.startActivity(intent)
    }

    override fun openAuctionBid(
        productId: String,
        bidAmount: BigDecimal?,
    ) {
        val intent = Intent(activity, AuctionBidActivity::class.java)
        intent.putExtra("PRODUCT_ID_EXTRA", productId)
        // The amount is passed as its string form, so 12.50 becomes "12.50". A null amount gives a
        // null extra.
        intent.putExtra("BID_AMOUNT_EXTRA", bidAmount?.toString())
        activity.startActivity(intent)
    }

    /**
     * Works only when hosted by MainActivity. The tab index is written first, and then the second
     * bottom-navigation item is selected. From any other activity it only logs an error and
     * nothing changes.
     */
    fun navigateToDiscoverTab(discoverTab: Int) {
        if (activity is MainActivity) {
            activity.discoverTabToLoad = discoverTab
            (activity.binding.bottomNavigation as BottomNavigationView).selectedItemId = R.id.navigation_two
        } else {
            Timber.e("Attempted to navigate to Discover from outside MainActivity")
        }
    }

    /**
     * The checkoutV2Enabled flag alone picks between the two checkout activities. No extras are
     * passed.
     */
    override fun openCart() {
        val intent =
            Intent(
                activity,
                if (vennConfig
                        .infoConfig
                        .checkoutV2Enabled
                ) {
                    CheckoutActivityV2::class.java
                } else {
                    CheckoutActivity::class.java
                },
            )
        activity.startActivity(intent)
    }

    fun openSubCategory(categoryId: String) {
        // The fragment reads its id from the "SUBCATEGORY_ID" argument.
        val fragment = SubCategoryFragment().apply { arguments = bundleOf("SUBCATEGORY_ID" to categoryId) }
        showWithBackStack(fragment, "SubCategoryFragment")
    }

    override fun openBookmarks() {
        showWithBackStack(
            BookmarksFragment.newInstance(HeaderStyle.BackButtonLowercaseTitle),
            "Bookmarks",
        )
    }

    override fun openGooglePay() {
        val intent = Intent(activity, GooglePayActivity::class.java)
        activity.startActivity(intent)
    }

    override fun openProducts() {
        // Slides in from the right, and on Back fades the previous screen in while this one exits
        // right. The fragment is tagged so it can be found by tag later, while its back-stack
        // entry stays unnamed.
        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.exit_to_right,
            )

            replace(R.id.fragmentContainer, ProductsFromOrdersFragment(), "ProductsFromOrdersFragment")
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Open the blog post detail for the given blog post id.
     *
     * @param blogPostId the id of the blog post
     */
    fun openBlogPost(blogPostId: String) {
        replaceWithFragment(BlogPostFragment.newInstance(blogPostId))
    }

    /**
     * Open the Instagram Feed with the provided username and feed type.
     *
     * @param username the username of the Instagram account
     * @param type the type of Instagram feed
     */
    fun openInstagramFeed(
        username: String,
        type: String,
    ) {
        val intent = Intent(activity, InstagramFeedActivity::class.java)
        intent.putExtra("USERNAME_EXTRA", username)
        intent.putExtra("TYPE_EXTRA", type)
        activity.startActivity(intent)
    }

    /**
     * Open Instagram Post from an Instagram Post ID
     *
     * @param instagramPostId ID of the instagram post
     */
    override fun openInstagramPost(instagramPostId: String?) {
        // The post id is passed through unchanged, including null.
        val productIntent = Intent(activity, InstagramPostActivity::class.java)
        productIntent.putExtra("POST_ID_EXTRA", instagramPostId)
        activity.startActivity(productIntent)
    }

    override fun openAccount() {
        val intent = Intent(activity, AccountActivity::class.java)
        activity.startActivity(intent)
    }

    fun openCustomTab(url: String) {
        // The tab's toolbar takes the app's white colour. Uri.parse does not validate the string,
        // so a malformed URL only fails when the tab tries to load it.
        val customTabsIntent =
            CustomTabsIntent
                .Builder()
                .setToolbarColor(activity.getColor(R.color.white))
                .build()

        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    fun openExternalUrl(url: String) {
        // An implicit VIEW intent lets the system choose the handling app. If no installed app can
        // handle the URL, startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        activity.startActivity(intent)
    }

    override fun openOrdersList() {
        // Navigate to the orders list view
        showWithBackStack(OrdersFragment(), "orders")
    }

    /**
     * StartFragment replaces the current screen on the back stack. FragmentBreadcrumbCallback
     * hides its view while a StartFragment is attached.
     */
    override fun openLogout() {
        showWithBackStack(StartFragment(), "StartFragment")
    }

    override fun openAuctionBids() {
        // Added on top of the current fragment, so the previous one stays underneath and reappears
        // on Back.
        replaceWithFragment(AuctionBidsFragment())
    }

    override fun openAccountDetails() {
        // Uses the same animations and unnamed back-stack entry as openProducts. The tag lets the
        // container fragment be found later.
        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.exit_to_right,
            )

            replace(
                R.id.fragmentContainer,
                AccountDetailsContainerFragment(),
                "AccountDetailsFragmentContainer",
            )
            addToBackStack(null)
            commit()
        }
    }

    override fun openOrder(orderId: String) {
        // The order id travels under the "orderID" argument key.
        val fragment = OrdersFragment2().apply { arguments = bundleOf("orderID" to orderId) }
        showWithBackStack(fragment, "order")
    }

    /**
     * Restarts from the splash screen in a cleared task. Finishing the current activity keeps it
     * from lingering once the task is rebuilt.
     */
    override fun restartApp() {
        Timber.d("Clearing stack and going to splash screen")
        val intent = Intent(activity, SplashActivity::class.java)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK,
        )
        activity.startActivity(intent)
        activity.finish()
    }

    fun restartMainActivity() {
        // Like restartApp, but goes straight to MainActivity and skips the splash screen.
        val intent = Intent(activity, MainActivity::class.java)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK,
        )
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Starts MainActivity in a cleared task, carrying the same deep-link extras that openLogin
     * sets, then finishes the caller.
     */
    fun startMainWithDeepLink(
        deepLinkType: NavigationTarget,
        extra: String,
    ) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK,
        )
        intent.putExtra("DEEP_LINK_TYPE", deepLinkType)
        intent.putExtra("DEEP_LINK_EXTRA", extra)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Each navigation-bar switch defaults to true when the theme or its navigationBar is missing.
     * A config with no productListTheme therefore yields layout switching, filtering and an
     * expanded title all enabled, vertical orientation and 2 columns.
     */
    fun buildProductListParams(
        config: StoreConfig,
        feedSource: FeedSource,
        headerStyle: HeaderStyle,
        titleOverride: String?,
    ): ProductListOptions {
        val productListTheme = config.theme.productListTheme
        val navigationBar = productListTheme?.navigationBar
        val layoutVisible = navigationBar?.isLayoutSwitchEnabled ?: true
        val filterVisible = navigationBar?.isFilteringEnabled ?: true
        val searchEnabled = navigationBar?.isExpandable ?: true

        val selectedLayout =
            when {
                // Both list and grid themes select VERTICAL. A list theme alone selects
                // HORIZONTAL. A grid theme alone, or neither theme, falls back to VERTICAL.
                productListTheme?.listTheme != null && productListTheme?.gridTheme != null ->
                    Orientation.VERTICAL

                productListTheme?.listTheme != null -> Orientation.HORIZONTAL
                else -> Orientation.VERTICAL
            }

        // A grid theme with a columnCount of 3 gives 3 columns. A missing grid theme or count
        // gives 2.
        val columns =
            productListTheme?.gridTheme?.columnCount ?: 2

        val productListParams =
            ProductListOptions(
                purpose = feedSource,
                allowSwitchingLayout = layoutVisible,
                allowFiltering = filterVisible,
                useExpandedTitleView = searchEnabled,
                initialOrientation = selectedLayout,
                columnCount = columns,
                fragmentStyle = headerStyle,
                titleOverride = titleOverride,
            )
        return productListParams
    }

    fun showWithBackStack(
        fragment: Fragment,
        backStackName: String,
    ) {
        // replace removes the fragment currently in the container. Back reverses the transaction
        // and brings it back with the pop fade animations. The name lets callers pop back to this
        // entry by name.
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            ).replace(
                R.id.fragmentContainer,
                fragment,
                null,
            ).addToBackStack(backStackName)
            .commit()
    }

    // Adds the fragment on top of the current one
    fun replaceWithFragment(fragment: Fragment) {
        // Unlike showWithBackStack, the fragment underneath keeps its view. The unnamed back-stack
        // entry means Back removes the added fragment rather than popping to a name.
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right,
            ).add(
                R.id.fragmentContainer,
                fragment,
                null,
            ).addToBackStack(null)
            .commit()
    }

    /**
     * The given URL opens in CheckoutWebViewActivity when useCheckoutWebView is set, and in a
     * Custom Tab otherwise.
     */
    override fun onSearch(url: String) {
        if (vennConfig.infoConfig.useCheckoutWebView) {
            val intent = Intent(activity, CheckoutWebViewActivity::class.java)
            intent.putExtra("CHECKOUT_URL", url)
            activity.startActivity(intent)
        } else {
            openCustomTab(
                url,
            )
        }
    }

    override fun onUrl(productId: String) {
        // The two quick-add sheets take the same single product-id extra. The quickAddV2Enabled
        // flag only picks which activity receives it.
        if (vennConfig.infoConfig.quickAddV2Enabled) {
            val intent = Intent(activity, QuickAddBottomSheetActivityV2::class.java)
            intent.putExtra("PRODUCT_ID_EXTRA", productId)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, QuickAddBottomSheetActivity::class.java)
            intent.putExtra("PRODUCT_ID_EXTRA", productId)
            activity.startActivity(intent)
        }
    }

    override fun onSelect(categoryId: String) {
        // The flag is compared with true, so a null filtersFragmentEnabled counts as disabled and
        // falls through to FilterActivity. The fragment slides up on entry and slides down when
        // popped.
        if (vennConfig.infoConfig.filtersFragmentEnabled == true) {
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_up,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    R.anim.slide_out_down,
                ).replace(
                    R.id.fragmentContainer,
                    FiltersFragment().apply {
                        // The category id reaches the fragment under the lowercase "category_id"
                        // argument key. FilterActivity instead uses the "CATEGORY_ID_EXTRA" key
                        // below.
                        arguments =
                            bundleOf(
                                "category_id" to categoryId,
                            )
                    },
                    null,
                ).addToBackStack("Filters")
                .commit()
        } else {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("CATEGORY_ID_EXTRA", categoryId)
            activity.startActivity(intent)
        }
    }

    override fun showOptions(
        url: String,
        runFormattingRules: Boolean,
        titleOverride: String?,
        doNotGoToChrome: Boolean,
    ) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WEB_URL", url)
        intent.putExtra("RUN_FORMATTING_RULES_EXTRA", runFormattingRules)
        intent.putExtra("DO_NOT_GO_TO_CHROME_EXTRA", doNotGoToChrome)
        // The title extra is skipped only for null. An empty string is still sent.
        titleOverride?.let { intent.putExtra("TITLE_OVERRIDE_EXTRA", titleOverride) }
        activity.startActivity(intent)
    }

    override fun onSave() {
        // onSave, onDismiss, onClose, onHide and onFinish each add their account or brands
        // fragment on top via replaceWithFragment.
        replaceWithFragment(SettingsFragment())
    }

    override fun onDismiss() {
        replaceWithFragment(AccountCreditFragment())
    }

    override fun onClose() {
        replaceWithFragment(AddressesFragment())
    }

    override fun onCancel() {
        // Starts BookmarksActivity as a separate activity, while openBookmarks shows
        // BookmarksFragment inside the container.
        val basketIntent = Intent(activity, BookmarksActivity::class.java)
        activity.startActivity(basketIntent)
    }

    override fun onHide() {
        replaceWithFragment(BusinessRegistrationFragment())
    }

    override fun onFinish() {
        replaceWithFragment(brandsFragment(HeaderStyle.BackButtonLowercaseTitle))
    }

    /** The brands screen in the form the config picks. */
    fun brandsFragment(headerStyle: HeaderStyle): Fragment =
            if (vennConfig.infoConfig.brandsV1Enabled ?: false) {
                // Chosen only when brandsV1Enabled is true. A null or false flag gives the
                // app.brands2 screen below, which is called with null as its first argument.
                BrandsFragment.newInstance(
                    headerStyle,
                )
            } else {
                app.brands2.BrandsFragment.newInstance(
                    null,
                    headerStyle,
                )
            }

    /**
     * The blog tab's screen: the blog home with its categories when the config styles the blog
     * categories (their colours or images, which only that screen's category squares use), else
     * the plain feed of posts.
     */
    fun blogFragment(): Fragment =
            if (!vennConfig.infoConfig.colors.blogCategoryColors.isNullOrEmpty() ||
                !vennConfig.theme.blogCategoryImageUrls.isNullOrEmpty()) {
                // Either a non-empty blogCategoryColors list or a non-empty blogCategoryImageUrls
                // list is enough to pick this screen.
                app.blog.ui.BlogWithCategoriesFragment()
            } else {
                app.blog.ui.BlogFragment()
            }

    override fun showMessage(productId: String) {
        val intent = Intent(activity, RestockNotificationBottomSheetActivity::class.java)
        intent.putExtra("PRODUCT_ID_EXTRA", productId)
        activity.startActivity(intent)
    }

    override fun showCount(
        productId: String,
        startImagePosition: Int?,
    ) {
        val productIntent = Intent(activity, GalleryActivity::class.java)
        productIntent.putExtra("PRODUCT_ID_EXTRA", productId)
        productIntent.putExtra("GALLERY_IMAGE_START_EXTRA", startImagePosition)
        activity.startActivity(productIntent)
    }

    override fun showPrompt(
        url: String,
        titleOverride: String?,
        runChromeCustomisationRules: Boolean,
    ) {
        // The arguments are passed in the order url, chrome rules, title, then false, which
        // differs from this method's own parameter order.
        replaceWithFragment(
            WebViewFragment.newInstance(
                url,
                runChromeCustomisationRules,
                titleOverride,
                false,
            ),
        )
    }

    override fun onDialogType(
        productId: String,
        context: String?,
        dialogType: BasketDialogListener.DialogType,
    ) {
        openBookmarkVariantSheet(
            productId,
            context,
            when (dialogType) {
                BasketDialogListener.DialogType.DialogTypeBookmark -> {
                    BookmarkVariantBottomSheetActivity.DialogType.dialogTypeBookmark
                }

                BasketDialogListener.DialogType.DialogTypeBasket -> {
                    BookmarkVariantBottomSheetActivity.DialogType.dialogTypeBasket
                }
            },
        )
    }
}
