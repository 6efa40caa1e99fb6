/*
 * Restyles the tab bar and rebinds the fast scroller's letters whenever a tab is selected;
 * unselection and reselection do nothing. Until brandsState is assigned, a selection binds an
 * empty letter list.
 */
package app.brands

import app.brands.menu.BrandsScreenState
import app.ui.util.TypefaceProvider
import app.ui.util.applyTabBarTheme
import com.google.android.material.tabs.TabLayout
import com.dorravex.library.theme.TabBarTheme

class BrandsTabListener(
    val listener: FastScroller2,
    val typefaces: TypefaceProvider,
    private val style: TabBarTheme?
) : TabLayout.OnTabSelectedListener {
    var brandsState: BrandsScreenState.Ready? = null
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.parent?.let { view ->
            style?.let { theme ->
                applyTabBarTheme(theme, typefaces, view)
            }
        }
        tab?.let {
            val scroller =
                brandsState?.vennConfig?.theme?.brands?.scroller

            // Indexed by tab position, so the tab at position 2 reads entry 2; getOrNull gives
            // null instead of throwing when there are fewer entries, and the letters then fall
            // back to empty.
            val fastScroller =
                brandsState?.fastScrollerState?.getOrNull(it.position)

            listener.bindLetters(scroller, typefaces, fastScroller?.letters ?: emptyList())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
