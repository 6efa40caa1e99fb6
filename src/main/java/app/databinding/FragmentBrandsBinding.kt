/*
 * Looks up the brands screen's views by id on an already inflated root and keeps them as fields,
 * so callers avoid repeated findViewById calls. No inflate method is offered here, so the caller
 * inflates the layout and passes its root.
 */
package app.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorravex.ui.views.NonSwipingViewPager
import com.google.android.material.tabs.TabLayout
import com.lazyoaf.android.R

/**
 * The views of R.layout.fragment_brands_v2 (the A-Z brands screen): toolbar with its title, the
 * search bar, the brand-group tabs, the pager of brand lists and the progress bar.
 */
class FragmentBrandsBinding private constructor(
    @JvmField val root: View,
    @JvmField val fragmentBrandsToolbar: Toolbar,
    @JvmField val fragmentBrandsToolbarTitle: TextView,
    @JvmField val fragmentBrandsSearchLayout: View,
    @JvmField val fragmentBrandsTabs: TabLayout,
    @JvmField val fragmentBrandsViewPager: NonSwipingViewPager,
    @JvmField val fragmentBrandsProgress: ProgressBar,
) {
    companion object {
        /**
         * Precondition: view must be the root of the brands layout, because every field is found
         * by its id beneath it.
         */
        @JvmStatic
        fun bind(view: View): FragmentBrandsBinding = FragmentBrandsBinding(
            view,
            view.findViewById(R.id.fragmentBrandsToolbar),
            view.findViewById(R.id.fragmentBrandsToolbarTitle),
            view.findViewById(R.id.fragmentBrandsSearchLayout),
            view.findViewById(R.id.fragmentBrandsTabs),
            view.findViewById(R.id.fragmentBrandsViewPager),
            view.findViewById(R.id.fragmentBrandsProgress),
        )
    }
}
