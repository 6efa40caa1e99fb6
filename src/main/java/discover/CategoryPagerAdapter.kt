/*
 * Feeds the discover tab's pager from the category menu's parents. Each count, page fragment and
 * title is read from the config at the moment the pager asks.
 */
package discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.config.StoreConfig

/**
 * One page of categories per top-level item of the category menu, titled with the item's title.
 */
class CategoryPagerAdapter(
    fm: FragmentManager,
    private val vennConfig: StoreConfig,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A getter rather than a stored copy, so each call reads the current config; the count and the
     * items come from the same list.
     */
    private val sections get() = vennConfig.infoConfig.categoryMenu.parents

    override fun getCount(): Int = sections.size

    override fun getItem(position: Int): Fragment = CategoriesFragment.newInstance(sections[position].id)

    override fun getPageTitle(position: Int): CharSequence = sections[position].title
}
