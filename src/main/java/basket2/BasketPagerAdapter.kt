/*
 * Supplies a fixed two-page pager: position 0 builds the basket container and any other position
 * builds bookmarks, both with no action bar.
 */
package basket2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.basket.BasketContainerFragment
import app.bookmarks.BookmarksFragment
import app.ui.util.HeaderStyle

class BasketPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0) BasketContainerFragment.newInstance(fragmentStyle = HeaderStyle.NoActionBar) else BookmarksFragment.newInstance(fragmentStyle = HeaderStyle.NoActionBar)
    }

    /**
     * Stays at two to match the two Tab indexes used to pick a page.
     */
    override fun getCount() = 2
}
