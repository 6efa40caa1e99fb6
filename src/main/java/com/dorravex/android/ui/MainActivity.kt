/*
 * Hosts the app's bottom-tab navigation. onCreate turns the config's tab bar items into
 * TabBarItems through tabType and tabIcon, trims them with TabBarManager and adds one menu entry
 * per tab. On a fresh start it also shows the first tab and opens any deep link handed over by the
 * splash screen. Selecting an item goes through showTab, which builds that tab's fragment and
 * hands it to BackstackNavigator; Account and Storekey instead navigate on their own and return.
 * discoverTabToLoad is shared with AppNavigator and consumed once by discoverFragment.
 */
package com.dorravex.android.ui

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import app.account.ToolbarStyle
import app.storage.CustomerSessionPreferences
import app.blog.ui.BlogFragment
import app.bookmarks.BookmarksFragment
import app.config.StoreConfig
import app.core.LocaleSelector
import app.homepage.AppNavigator
import app.homepage.BackstackNavigator
import app.homepage.HomeFragment
import app.homepage.MainActivityBase
import app.homepage.TabBarItem
import app.homepage.TabBarItemType
import app.homepage.TabBarManager
import app.ui.util.HeaderStyle
import app.ui.util.NavigationTarget
import basket2.BasketWishlistFragment
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ActivityMainBinding
import discover.CategoryMenuAdapter
import discover.DiscoverFragment
import discover.ScreenInjector
import discover2.ShopBaseFragment
import discover2.ShopFragment
import androidx.core.os.bundleOf
import app.ui.util.FontStyle
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject

/**
 * The main screen: the bottom navigation built from the config's tab bar items (at most five,
 * TabBarManager), and the container every tab and the screens opened from them replace.
 */
class MainActivity : MainActivityBase() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var tabBarManager: TabBarManager

    @Inject
    lateinit var localeSelector: LocaleSelector

    lateinit var binding: ActivityMainBinding

    /**
     * Created on first use rather than when the activity is constructed, since vennConfig is still
     * unset at construction.
     */
    val router: AppNavigator by lazy { AppNavigator(this, vennConfig) }

    private val backstackNavigator by lazy { BackstackNavigator(this, vennConfig) }

    /** The Discover tab page to show when that tab next opens (AppNavigator.navigateToDiscoverTab). */
    var discoverTabToLoad: Int? = null

    /**
     * Registered in init so the callback is in place before any fragment attaches, including
     * fragments restored from saved state. false limits it to fragments of this manager, not
     * nested child fragments.
     */
    init {
        // The split shop menu is a plain fragment: its injector sets its fields as it attaches.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f !is CategoryMenuAdapter) return
                // The activity's generated component is cast to the fragment component entry
                // point. A component is built for this fragment, and that component injects it.
                val activityComponent = generatedComponent() as FragmentComponentManager.FragmentComponentBuilderEntryPoint
                (activityComponent.fragmentComponentBuilder().fragment(f).build() as ScreenInjector).injectScreen(f)
            }
        }, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // tabType returns null for unknown ids and mapIndexedNotNull skips them, but index still
        // counts them. Titles and navigation ids therefore follow each item's position in the
        // config: a third item placed after an unknown one uses index 2. An empty title from the
        // manager falls back to the config's title.
        tabBarManager.tabs = vennConfig.infoConfig.tabBarItems.orEmpty().mapIndexedNotNull { index, item ->
            tabType(item.id)?.let { type ->
                TabBarItem(
                    title = tabBarManager.getTabTitle(index).ifEmpty { item.title },
                    iconResourceId = tabIcon(type),
                    navigationId = tabBarManager.getNavigationId(index),
                    tabBarItemType = type,
                    storekey = item.storekey,
                )
            }
        }
        // Trimming happens after mapping, so unknown ids never count towards the limit.
        tabBarManager.dropTabsOverLimit()

        val menu = binding.bottomNavigation.menu
        tabBarManager.tabs.forEach { tab ->
            menu.add(Menu.NONE, tab.navigationId, Menu.NONE, tab.title).setIcon(tab.iconResourceId)
        }
        // The listener returns true only when a tab matched, which lets the bottom bar mark the
        // item as selected. An unmatched id returns false and leaves the selection as it was.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            tabBarManager.getTabById(item.itemId)?.let { showTab(it) } != null
        }

        // After recreation the restored fragments remain, so neither the first tab nor the deep
        // link is shown again.
        if (savedInstanceState == null) {
            tabBarManager.tabs.firstOrNull()?.let { showTab(it) }
            openDeepLink()
        }
    }

    private fun showTab(tab: TabBarItem) {
        val fragment: Fragment = when (tab.tabBarItemType) {
            TabBarItemType.Home -> HomeFragment.newInstance(false)
            TabBarItemType.SecondaryHomepage -> HomeFragment.newInstance(true)
            TabBarItemType.Discover -> discoverFragment()
            TabBarItemType.Basket -> BasketWishlistFragment.create(BasketWishlistFragment.Tab.Basket)
            TabBarItemType.Bookmarks -> BookmarksFragment.newInstance(HeaderStyle.UppercaseTitle)
            TabBarItemType.Blog -> router.blogFragment()
            TabBarItemType.Brands -> router.brandsFragment(HeaderStyle.UppercaseTitle)
            // Account and Storekey navigate by themselves and return before the replaceFragment
            // call below.
            TabBarItemType.Account -> {
                // As AccountActivity: signed-in customers get the account screen, others the login.
                if (CustomerSessionPreferences(this).isLoggedIn) {
                    backstackNavigator.showToolbarStyleFragment(ToolbarStyle.WithBasket)
                } else {
                    backstackNavigator.showAccountLogin(ToolbarStyle.WithBasket)
                }
                return
            }
            TabBarItemType.Storekey -> {
                // A null storekey skips the store switch, but the app still restarts.
                tab.storekey?.let { localeSelector.switchToCloneStore(it) }
                router.restartApp()
                return
            }
        }
        // The tab type's enum name goes along with the fragment, so the Basket tab passes
        // "Basket".
        backstackNavigator.replaceFragment(fragment, tab.tabBarItemType.name)
    }

    /**
     * The Discover tab on the page AppNavigator.navigateToDiscoverTab asked for (else the first): the
     * Compose shop (discover2.ShopFragment) when the config's "shop" string names a style that has a
     * shop theme (as DiscoverScreen reads them), the split menu (CategoryMenuAdapter) when the config
     * gives its parents' `splitParentStyleOverrides`, else the pager.
     */
    private fun discoverFragment(): Fragment {
        // The requested page is read and then cleared, so it applies to one opening only. Later
        // openings start at page 0.
        val tab = discoverTabToLoad ?: 0
        discoverTabToLoad = null
        val shopStyle = vennConfig.infoConfig.strings["shop"]
        // Both checks must pass. The "shop" string must equal some FontStyle's styleName, and
        // shopThemes must hold that same key.
        if (FontStyle.values().any { it.styleName == shopStyle } && vennConfig.theme.shopThemes.containsKey(shopStyle)) {
            return ShopFragment().apply { arguments = bundleOf(ShopBaseFragment.BUNDLE_SELECTED_TAB_INDEX to tab) }
        }
        // ShopFragment takes the page under its own bundle key; the split menu and the pager share
        // BUNDLE_START_TAB_INDEX.
        val startTab = bundleOf(app.util2.Constants.BUNDLE_START_TAB_INDEX to tab)
        if (vennConfig.infoConfig.splitParentStyleOverrides.isNotEmpty()) {
            return CategoryMenuAdapter().apply { arguments = startTab }
        }
        return DiscoverFragment().apply { arguments = startTab }
    }

    /** A deep link handed over by the splash screen (AppNavigator.startMainWithDeepLink). */
    private fun openDeepLink() {
        // A missing DEEP_LINK_EXTRA ends the method early.
        val extra = intent.getStringExtra("DEEP_LINK_EXTRA") ?: return
        // A missing type, or one that is not a NavigationTarget, becomes null and does nothing.
        when (intent.getSerializableExtra("DEEP_LINK_TYPE") as? NavigationTarget) {
            NavigationTarget.Blog -> router.openBlogPost(extra)
            null -> Unit
        }
    }

    /**
     * Maps config tab ids to tab types and tab types to icons. Two ids each lead to Discover and
     * to Bookmarks, and any other id gives null.
     */
    companion object {
        /** The config's tab ids. */
        fun tabType(id: String): TabBarItemType? = when (id) {
            "home" -> TabBarItemType.Home
            "secondaryHomepage" -> TabBarItemType.SecondaryHomepage
            "shop", "discover" -> TabBarItemType.Discover
            "basket" -> TabBarItemType.Basket
            "bookmarks", "wishlist" -> TabBarItemType.Bookmarks
            "blog" -> TabBarItemType.Blog
            "brands" -> TabBarItemType.Brands
            "account" -> TabBarItemType.Account
            "storekey" -> TabBarItemType.Storekey
            else -> null
        }

        /**
         * Covers every TabBarItemType with no else branch, so adding a type requires adding its
         * icon here before the code compiles.
         */
        fun tabIcon(type: TabBarItemType): Int = when (type) {
            TabBarItemType.Home, TabBarItemType.SecondaryHomepage -> R.drawable.ic_tab_home
            TabBarItemType.Discover -> R.drawable.ic_tab_discover
            TabBarItemType.Basket -> R.drawable.ic_tab_basket
            TabBarItemType.Bookmarks -> R.drawable.ic_tab_wishlist
            TabBarItemType.Blog -> R.drawable.ic_tab_blog
            TabBarItemType.Brands -> R.drawable.ic_tab_brands
            TabBarItemType.Account -> R.drawable.ic_tab_account
            TabBarItemType.Storekey -> R.drawable.ic_tab_store
        }
    }
}
