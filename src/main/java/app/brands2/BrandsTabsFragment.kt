/*
 * Shows brand groups as swipeable tabs, with one BrandsFragment page per group. Once the view
 * exists, it themes the tab bar from the store config and then loads the brand menus' parents.
 * When they arrive, it swaps the progress bar for the pager, picks the tab mode, attaches a
 * BrandsPagerAdapter and links the tabs to it.
 */
package app.brands2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lazyoaf.android.R
import app.config.StoreConfig
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import app.base.BaseFragment
import app.catalog.BrandsService
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import javax.inject.Inject

@AndroidEntryPoint
class BrandsTabsFragment : app.brands.HiltBrandsFragmentBase() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var brandsService: BrandsService

    companion object {
        const val defaultTabIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_brands_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.brands)
        DensityUtils.applyThemeToTabs(vennConfig.theme, requireView().findViewById(R.id.tabLayout))
        // Brands are only loaded while a fragment manager is attached
       fragmentManager?.apply {
           // One tab per brand group, in the menu's order, which is the order the pages' filters
           // index into.
           brandsService.categoryMenus.map { it.parents }
               .applySchedulers()
               .subscribe(
                       { items ->
                           val view = this@BrandsTabsFragment.requireView()
                           view.findViewById<View>(R.id.progressBar).visibility = View.GONE
                           view.findViewById<View>(R.id.viewPager).visibility = View.VISIBLE
                           // More than four groups make the tabs scroll; e.g. five groups scroll,
                           // while four share the width.
                           view.findViewById<TabLayout>(R.id.tabLayout).tabMode =
                               if (items.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
                           // Pages are child fragments, so they use childFragmentManager rather
                           // than the fragment manager checked above.
                           val pagerAdapter = BrandsPagerAdapter(this@BrandsTabsFragment.childFragmentManager, items)
                           view.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
                           // Tab labels come from the pager adapter's getPageTitle.
                           view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById(R.id.viewPager))
                           // Each load opens on the first group.
                           view.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
                       },
                       { Timber.e(it, "Failed to load the brands menu") }
               )
               .apply { createDestroyDisposables.add(this) }
       } ?: run {
            // Without a fragment manager the menus are never requested; only an error is logged.
            Timber.e("Fragment manager was null", *arrayOf())
        }
    }
}
