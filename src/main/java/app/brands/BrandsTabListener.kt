package app.brands

import app.brands.menu.VennState
import app.ui.util.TypefaceProvider
import app.ui.util.applyTabBarTheme
import com.google.android.material.tabs.TabLayout
import com.dorravex.library.theme.TabBarTheme

class BrandsTabListener(
    private val listener: BrandsListener,
    private val typefaces: TypefaceProvider,
    private val style: TabBarTheme?
) : TabLayout.OnTabSelectedListener {
    var brandsState: VennState.Ready? = null
    /**
     * Reapplies the tab bar theme on each selection, then hands the scroller the letters for the
     * selected tab's position.
     */
    override fun b(tab: TabLayout.Tab?) {
        tab?.parent?.let { view ->
            style?.let { theme ->
                applyTabBarTheme(theme, typefaces, view)
            }
        }
        tab?.let {
            val scroller =
                brandsState?.vennConfig?.theme?.brands?.scroller

            val fastScroller =
                brandsState?.fastScrollerState?.getOrNull(it.position)

            listener.onScrollerChanged(scroller, typefaces, fastScroller?.letters ?: emptyList())
        }
    }

    override fun a(tab: TabLayout.Tab?) {}

    override fun c(tab: TabLayout.Tab?) {}
}
