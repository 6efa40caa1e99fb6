/*
 * Wraps an inflated home layout and exposes its views found by id. inflate creates the layout and
 * then bind does the lookups, so either entry point ends with the same fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.dorravex.ui.views.searchbar.SearchBarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lazyoaf.android.R

/**
 * The views of R.layout.home that HomeFragment reads: the app bar with the standard toolbar (logo
 * and homepage switcher) or the search bar, the scrolled list of home modules, and the floating
 * contact button.
 */
class HomeBinding private constructor(
    @JvmField val root: View,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val standardToolbarLayout: View,
    @JvmField val homepageSwitcher: ImageView,
    @JvmField val toolbarLogo: ImageView,
    @JvmField val searchBarView: SearchBarView,
    @JvmField val scrollView: ScrollView,
    @JvmField val listContainer: LinearLayout,
    @JvmField val floatingActionButton: FloatingActionButton,
) {
    companion object {
        /**
         * With attachToParent true, LayoutInflater.inflate returns the parent rather than the
         * layout's own view. In that case root is the parent, and the ids are searched beneath it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding =
            bind(inflater.inflate(R.layout.home, parent, attachToParent))

        /**
         * Binds the standard toolbar views and the search bar together. Both sets are looked up
         * every time, whichever of them is visible.
         */
        @JvmStatic
        fun bind(root: View): HomeBinding = HomeBinding(
            root,
            root.findViewById(R.id.appBarLayout),
            root.findViewById(R.id.standardToolbarLayout),
            root.findViewById(R.id.homepageSwitcher),
            root.findViewById(R.id.toolbarLogo),
            root.findViewById(R.id.searchBarView),
            root.findViewById(R.id.scrollView),
            root.findViewById(R.id.listContainer),
            root.findViewById(R.id.floatingActionButton),
        )
    }
}
