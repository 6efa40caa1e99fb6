/*
 * Builds one discover page for the section id passed in the arguments by newInstance.
 * onViewCreated collects that section's child categories from all three menu levels and turns them
 * into rows with buildItems. It then appends one final row of coloured squares, which moreItems
 * assembles: new arrivals when the store has that category, recently viewed always, and two
 * recommendation shelves when the API key is set. Every square logs an analytics event or builds a
 * listener before navigating.
 */
package discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.buildChildCategories
import app.config.StoreConfig
import app.core.AnalyticsTracker
import app.homepage.AppNavigator
import app.ui.ColoredSquareGridItem
import com.dorravex.android.ui.discover.RecentlyViewedActivity
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * One page of the discover tab: the categories under one top-level menu item, followed by the
 * "new in", "recently viewed" and the recommendation shelves' squares.
 */
class CategoriesFragment : HiltSupportFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so the arguments are read on first use rather than at construction; a fragment made
     * without newInstance fails here with the key name as its message.
     */
    private val sectionId: String by lazy {
        requireNotNull(arguments?.getString(BUNDLE_SECTION_ID)) { BUNDLE_SECTION_ID }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = vennConfig.infoConfig.categoryMenu
        // Parents, children and sub-children are joined into one list, which buildChildCategories
        // searches for this section's categories.
        val categories = buildChildCategories(sectionId, vennConfig, menu.parents + menu.children + menu.subChildren)
        // selectable is false, so rows here do not open products directly; SubCategoryFragment
        // passes true.
        val adapter = discoverAdapter(selectable = false)
        // The squares always form the last row, after every category row.
        adapter.items = buildItems(vennConfig, categories) + DiscoverMoreAdapterModel(moreItems())
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    /**
     * Squares in order: new in (when configured), recently viewed, then the shelves. For example,
     * no new arrivals id and an empty API key leave just the recently viewed square.
     */
    private fun moreItems(): List<ColoredSquareGridItem> {
        // The title is read once, so the square and the navigation call use the same string.
        val newArrivalsTitle = getString(R.string.new_in)
        // Without a new arrivals category id this is null, and listOfNotNull below drops it.
        val newIn = vennConfig.infoConfig.newArrivalsCategoryId?.let { categoryId ->
            ColoredSquareGridItem(
                backgroundColor = vennConfig.theme.primaryColor?.hex,
                title = newArrivalsTitle,
                onClickListener = {
                    analytics.logEvent("viewed_new_in")
                    router.navigateCategory(categoryId, newArrivalsTitle, false)
                },
            )
        }
        // Recently viewed is always present; it starts its own activity instead of going through
        // the navigator.
        val recentlyViewed = ColoredSquareGridItem(
            backgroundColor = vennConfig.theme.secondaryColor?.hex,
            title = getString(R.string.recently_viewed),
            onClickListener = {
                analytics.logEvent("viewed_recently_viewed")
                startActivity(Intent(requireContext(), RecentlyViewedActivity::class.java))
            },
        )
        return listOfNotNull(newIn, recentlyViewed) + shelves()
    }

    /** The recommendations API's trending and recommended shelves, when the store has that API's key. */
    private fun shelves(): List<ColoredSquareGridItem> {
        // An empty key turns both shelves off; the key is read as a non-null string.
        if (vennConfig.infoConfig.nostoApiKey.isEmpty()) return emptyList()
        val trending = getString(R.string.trending_now)
        val recommended = getString(R.string.recommended_for_you)
        // Each shelf listener gets this fragment, the shelf title and a distinct final number, 0
        // for trending and 1 for recommended.
        return listOf(
            ColoredSquareGridItem(vennConfig.theme.primaryColor?.hex, trending, ShelfClickListener(this, trending, null, 0)),
            ColoredSquareGridItem(vennConfig.theme.secondaryColor?.hex, recommended, ShelfClickListener(this, recommended, null, 1)),
        )
    }

    companion object {
        const val BUNDLE_SECTION_ID = "BUNDLE_SECTION_ID"

        /**
         * The id goes into the arguments Bundle, which the system keeps when it recreates the
         * fragment; sectionId reads it back.
         */
        fun newInstance(sectionId: String) = CategoriesFragment().apply {
            arguments = bundleOf(BUNDLE_SECTION_ID to sectionId)
        }
    }
}
