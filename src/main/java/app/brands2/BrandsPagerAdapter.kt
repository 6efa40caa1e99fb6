/*
 * Builds one BrandsFragment page per brand group and titles each page with its group's title.
 */
package app.brands2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorravex.model.config.CategoryMenuItem
import app.ui.util.HeaderStyle

class BrandsPagerAdapter(
    fm: FragmentManager,
    val brands: List<CategoryMenuItem>
) : FragmentStatePagerAdapter(fm, 0) {
    override fun getCount(): Int {
        return brands.size
    }

    override fun getItem(position: Int): Fragment {
        // The page position becomes the fragment's tab index, which its BrandMenuFilter uses to
        // pick the matching group.
        return BrandsFragment.newInstance(position,
                HeaderStyle.UppercaseTitle
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        return brands[position].title
    }
}
