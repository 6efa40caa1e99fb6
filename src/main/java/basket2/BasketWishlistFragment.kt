/*
 * Hosts a titled tab bar over a two-page pager of basket and bookmarks. It picks the opening page
 * from a bundle argument and restyles the title and tabs from the store theme. onViewCreated sets
 * the adapter before linking the TabLayout, so the tabs exist when the requested one is selected.
 * When a basketWishlist theme is present, a TabStyleApplier listener swaps tab fonts as the
 * selection changes. A combined stream of basket item count and bookmark count is subscribed and
 * held in createDestroyDisposables.
 */
package basket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.bookmarks.BookmarksService
import app.config.StoreConfig
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.homepage.FontTypefaceProvider
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import basket.BasketService
import com.google.android.material.tabs.TabLayout
import com.lazyoaf.android.R
import com.dorravex.model.config.BasketWishlistThemeConfig
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import javax.inject.Inject

class BasketWishlistFragment : HiltFragment() {

    @Inject
    internal lateinit var vennConfig: StoreConfig

    @Inject
    internal lateinit var typefaces: FontTypefaceProvider

    @Inject
    internal lateinit var basketService: BasketService

    @Inject
    internal lateinit var bookmarksService: BookmarksService

    lateinit var tabStyleApplier: TabStyleApplier

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_basket_wishlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.shopping_bag)

        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED

        // Uses childFragmentManager so the basket and bookmarks pages are nested under this
        // fragment.
        val basketPagerAdapter = BasketPagerAdapter(childFragmentManager)

        requireView().findViewById<ViewPager>(R.id.viewPager)
            .adapter = basketPagerAdapter

        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // Falls back to Basket when arguments are absent or hold no Tab. For example,
        // create(Tab.Wishlist) stores Wishlist, whose index 1 selects the bookmarks page.
        val tab = arguments?.getSerializable(ARG_SELECTED_TAB) as? Tab ?: Tab.Basket
        requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab.index), true)

        // Runs before the basketWishlist block, so the title and tab settings below are applied
        // after it.
        DensityUtils.applyThemeToTabs(vennConfig.theme, requireView().findViewById<TabLayout>(R.id.tabLayout))

        vennConfig.theme.basketWishlist?.let { basketTheme ->
            tabStyleApplier = TabStyleApplier(basketTheme, fontLoader = typefaces).also { applier ->
                with(basketTheme) {
                    titleFont?.let {
                        val typeface = typefaces.getTypefaceByName(it)
                        requireView().findViewById<TextView>(R.id.titleTextView).typeface = typeface
                    }

                    titleFontSize?.let {
                        // The theme size is an integer and is passed as a float, which TextView
                        // reads as sp.
                        requireView().findViewById<TextView>(R.id.titleTextView).textSize = it.toFloat()
                    }

                    titleColor?.hex?.let { requireView().findViewById<TextView>(R.id.titleTextView).setTextColor(it.parseColorOrBlack()) }
                    tabIndicatorColor?.hex?.let { requireView().findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(it.parseColorOrBlack()) }
                    // Tab text colors change only when both the selected and the normal colors are
                    // configured; either one alone has no effect.
                    selectedTabTextColor?.hex?.let { color ->
                        val selectedColor = color.parseColorOrBlack()
                        tabTextColor?.hex?.let { requireView().findViewById<TabLayout>(R.id.tabLayout).setTabTextColors(it.parseColorOrBlack(), selectedColor) }
                    }

                    // register the style applier as tab selection listener unless it is already registered
                    (requireView().findViewById<TabLayout>(R.id.tabLayout)).addOnTabSelectedListener(applier)
                }
            }
        }

        // Once both sources have emitted, each new value from either one yields a pair such as (3,
        // 5) for 3 basket items and 5 bookmarks. Errors are printed as stack traces.
        createDestroyDisposables.add(
            Observable.combineLatest(
                basketService.itemCount(),
                bookmarksService.observeBookmarks(),
                BiFunction<Int, List<*>, Pair<Int, Int>> { t1, t2 -> Pair(t1, t2.size) }
            )
                .applySchedulers()
                .subscribe({}, { it.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    /**
     * Restyles the first TextView child of a tab's view. Selection applies selectedTabFont and
     * unselection applies tabFont.
     */
    class TabStyleApplier(
            val themeConfig: BasketWishlistThemeConfig,
            val fontLoader: TypefaceProvider) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Nothing changes when the tab, its view, a TextView child, the font name or the
            // looked-up typeface is null.
            tab?.view?.children
                    ?.firstOrNull { it is TextView }
                    ?.let { textView ->
                        themeConfig.selectedTabFont?.let {
                            fontLoader.getTypefaceByName(it)?.let { typeface ->
                                (textView as TextView).typeface = typeface
                            }
                        }
                    }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.children
                    ?.firstOrNull { it is TextView }
                    ?.let { textView ->
                        themeConfig.tabFont?.let {
                            fontLoader.getTypefaceByName(it)?.let { typeface ->
                                (textView as TextView).typeface = typeface
                            }
                        }
                    }
        }
    }

    /**
     * Each index must match the pager position built by BasketPagerAdapter: 0 is basket and 1 is
     * bookmarks.
     */
    enum class Tab(val index: Int) {
        Basket(0),
        Wishlist(1)
    }

    companion object {
        private const val ARG_SELECTED_TAB = "selectedTab"

        /**
         * Stores the enum as a Serializable under ARG_SELECTED_TAB, which onViewCreated reads back
         * to select the starting tab.
         */
        fun create(selectedTab: Tab) = BasketWishlistFragment().apply {
            arguments = bundleOf(ARG_SELECTED_TAB to selectedTab)
        }
    }
}
