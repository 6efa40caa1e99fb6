/*
 * Maps tab positions to navigation ids and configured titles, and looks up tabs by navigation id
 * or by type in a list that callers assign. The list starts empty, so lookups return null until it
 * is filled. dropTabsOverLimit trims the list only when it holds more than five tabs, the number
 * getNavigationId has ids for.
 */
package app.homepage

import app.config.StoreConfig
import com.lazyoaf.android.R
import java.util.Locale
import timber.log.Timber

class TabBarManager(
    val vennConfig: StoreConfig
) {

    var tabs = emptyList<TabBarItem>()

    /**
     * Only indices 0 to 4 have ids; any other index, such as 7, is logged and falls back to
     * navigation_three.
     */
    fun getNavigationId(tabBarItemIndex: Int): Int = when(tabBarItemIndex) {
        0 -> R.id.navigation_one
        1 -> R.id.navigation_two
        2 -> R.id.navigation_three
        3 -> R.id.navigation_four
        4 -> R.id.navigation_five
        else -> {
            Timber.e("Unknown navigation id index $tabBarItemIndex")
            R.id.navigation_three
        }
    }

    fun getTabById(id: Int): TabBarItem? = tabs.find { it.navigationId == id }

    /**
     * An index past the configured titles logs an error and yields an empty string rather than
     * null.
     */
    fun getTabTitle(index: Int): String = vennConfig.theme.tabTitles.getOrNull(index)?.let {
        if (vennConfig.theme.shouldUppercaseTabTitle) {
            it.uppercase(Locale.getDefault())
        } else {
            it
        }
    } ?: run {
        Timber.e("Unknown tab title index $index")
        ""
    }

    fun getTabByType(tabBarItemType: TabBarItemType): TabBarItem? = tabs.find { it.tabBarItemType == tabBarItemType }

    fun dropTabsOverLimit() {
        val validCount = tabs.size
        if (validCount > 5) {
            Timber.d("Tabs: $tabs")
            Timber.e(
                "Serious error occurred, tab bar has $validCount items in it, " +
                        "dropping tabs in an attempt to keep working without crashing"
            )

            // Each dropWhile here removes only tabs of its type at the start of the list, tried in
            // the order Blog, Brands, Bookmarks.
            tabs = tabs.dropWhile { it.tabBarItemType == TabBarItemType.Blog }

            if (validCount == 5) {
                return
            }

            tabs = tabs.dropWhile { it.tabBarItemType == TabBarItemType.Brands }

            if (validCount == 5) {
                return
            }

            tabs = tabs.dropWhile { it.tabBarItemType == TabBarItemType.Bookmarks }
        }
    }
}
