/*
 * Shows the discover screen as tabs over a view pager whose category pages come from the injected
 * store config. Setup themes the tabs, picks fixed or scrollable mode, attaches the pager adapter
 * and links the tabs to its pages. Each page selection copies that tab's image preference from
 * config into the shared image preference context. The start tab from the arguments is applied
 * last.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lazyoaf.android.R
import com.dorravex.ui.views.searchbar.SearchBarView
import app.config.StoreConfig
import javax.inject.Inject
import app.images.ImagePreferenceContext
import app.startscreen.DensityUtils

class DiscoverFragment : HiltListFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    /**
     * Read lazily on first use in onViewCreated. A missing or non-Int argument throws
     * IllegalArgumentException there, not when the fragment is constructed.
     */
    private val startTabIndex: Int by lazy {
        arguments?.get("BUNDLE_START_TAB_INDEX") as? Int
            ?: throw IllegalArgumentException("BUNDLE_START_TAB_INDEX")
    }

    override fun onCreate(bundle: Bundle?) {
        setScreenName("discover")
        super.onCreate(bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val config = vennConfig.theme
        DensityUtils.applyThemeToTabs(config, requireView().findViewById(R.id.tabLayout))

        // Up to four parent categories share fixed-width tabs; five or more switch to scrollable
        // tabs.
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode =
            if (vennConfig.infoConfig.categoryMenu.parents.size <= 4) {
                TabLayout.MODE_FIXED
            } else {
                TabLayout.MODE_SCROLLABLE
            }

        val pagerAdapter = CategoryPagerAdapter(childFragmentManager, vennConfig)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
            requireView().findViewById(R.id.viewPager)
        )

        requireView().findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Do nothing
                }

                // Uses the first config entry whose tabIndex equals the page. With no list or no
                // match, the preference becomes null, which clears the previous tab's choice.
                override fun onPageSelected(position: Int) {
                    val preferences = vennConfig.infoConfig.homepageImagePreferences
                        ?.firstOrNull { it.tabIndex == position }
                    imagePreferenceContext.imagePreference = preferences?.imagePreference
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Do nothing
                }
            })

        // Set after the listener is registered, so a non-zero start tab reaches onPageSelected and
        // sets its image preference.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem =
            startTabIndex
        // Tab 0 gets its image preference here, as onPageSelected does not run for it.
        if (startTabIndex == 0) {
            imagePreferenceContext.imagePreference = vennConfig.infoConfig.homepageImagePreferences
                ?.firstOrNull { it.tabIndex == 0 }?.imagePreference
        }
        requireView().findViewById<SearchBarView>(R.id.seachBarView).setLogoVisible(
            vennConfig.infoConfig.searchBarLogoVisible)

    }

    companion object
} // DiscoverFragment
