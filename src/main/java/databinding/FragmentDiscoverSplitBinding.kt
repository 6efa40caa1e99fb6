/*
 * Holds direct references to the split shop layout's views so callers never search by id again.
 * inflate inflates the layout and hands the root to bind, so both entry points produce the same
 * holder. bind looks up the search bar container and the two menu columns once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lazyoaf.android.R

/**
 * The views of R.layout.fragment_discover_split (the split shop tab): the search bar container,
 * the side menu of root categories and the secondary panel of their subcategories.
 */
class FragmentDiscoverSplitBinding private constructor(
    @JvmField val root: View,
    @JvmField val seachBarView: FrameLayout,
    @JvmField val sideMenuLayout: LinearLayout,
    @JvmField val secondaryMenuLayout: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentDiscoverSplitBinding = FragmentDiscoverSplitBinding(
            view,
            view.findViewById(R.id.seachBarView),
            view.findViewById(R.id.sideMenuLayout),
            view.findViewById(R.id.secondaryMenuLayout),
        )

        /**
         * When attachToParent is true and parent is non-null, LayoutInflater.inflate returns the
         * parent, so bind then searches the parent for the three ids and keeps it as root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDiscoverSplitBinding =
            bind(inflater.inflate(R.layout.fragment_discover_split, parent, attachToParent))
    }
}
