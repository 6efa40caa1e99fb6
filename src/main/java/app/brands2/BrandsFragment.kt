/*
 * Shows one list of brands, grouped under first-letter headers, either standalone or as one page
 * of the brand tabs. The arguments set by newInstance decide the mode. A tab index hides the app
 * bar and selects which brand group BrandMenuFilter keeps, and the header style decides whether a
 * back icon appears. onViewCreated wires the RecyclerView, the sticky headers and the fast
 * scroller to one BrandsAdapter. It then subscribes to the brand menus, sorts them and hands the
 * built rows to the adapter.
 */
package app.brands2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationBinder
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.instagram.base.BrandMenuFilter
import app.homepage.ClickHandler
import app.catalog.BrandsService
import app.startscreen.applySchedulers
import app.ui.util.HeaderStyle
import app.base.BaseFragment
import app.ui.StickyHeaderDecoration
import app.checkout.setVisibleOrGone
import javax.inject.Inject

@AndroidEntryPoint
class BrandsFragment : app.brands.HiltBrandsFragmentBase() {

    @Inject
    lateinit var brandsService: BrandsService
    /**
     * One adapter per fragment, shared by the RecyclerView, the sticky-header check and the fast
     * scroller.
     */
    private val adapter = BrandsAdapter()

    /** The brand list's adapter, which CallbackDispatcher (kind 26) fills with the sorted brands. */
    fun getAdapter(): BrandsAdapter = adapter

    companion object {
        private const val BUNDLE_TAB_INDEX = "BUNDLE_TAB_INDEX"
        private const val BUNDLE_FRAGMENT_STYLE = "BUNDLE_FRAGMENT_STYLE"

        /**
         * A null tabIndex is stored as null in the bundle, which makes this a standalone screen.
         * The style is stored by enum name and read back with valueOf.
         */
        fun newInstance(tabIndex: Int?, fragmentStyle: HeaderStyle) =
            BrandsFragment().apply {
                arguments = bundleOf(
                        BUNDLE_TAB_INDEX to tabIndex,
                        BUNDLE_FRAGMENT_STYLE to fragmentStyle.name
                )
            }
    }

    /**
     * Null when no index was given or when the stored value is not an Int.
     */
    private val tabIndexArg: Int? by lazy {
        arguments?.get(BUNDLE_TAB_INDEX) as? Int
    }

    private val fragmentStyleArg: String? by lazy {
        arguments?.get(BUNDLE_FRAGMENT_STYLE) as? String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("brands")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_brands, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar shows only without a tab index, so pages inside the tabs screen have no
        // title bar of their own.
        setVisibleOrGone(requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
                tabIndexArg == null)
        AppBarElevationBinder.bindElevationToRecycler(
            requireView().findViewById(R.id.appBarLayout),
            requireView().findViewById(R.id.recyclerView)
        )
        // If the header style is not UppercaseTitle
        // then show the back navigation icon and add an onClick listener to it
        if (HeaderStyle.valueOf(fragmentStyleArg ?: HeaderStyle.UppercaseTitle.name) != HeaderStyle.UppercaseTitle) {
            // A missing style argument counts as UppercaseTitle, which leaves the toolbar without
            // a back icon.
            requireView().findViewById<Toolbar>(R.id.toolbar).apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener(
                    ClickHandler(
                        this@BrandsFragment
                    )
                )
            }
        }

        requireView().findViewById<TextView>(R.id.titleTextView).text =
                getString(R.string.brands)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@BrandsFragment.adapter
            layoutManager = LinearLayoutManager(this@BrandsFragment.context, LinearLayoutManager.VERTICAL, false)
            // The predicate tells the decoration which positions are header rows.
            addItemDecoration(StickyHeaderDecoration(requireView().findViewById(R.id.recyclerView)) {
                this@BrandsFragment.adapter.getItemViewType(it) == BrandsAdapter.TYPE_HEADER
            })
        }

        requireView().findViewById<FastScroller>(R.id.fastScroller).apply {
            // The fast scroller takes its section labels from the adapter through
            // SectionTitleProvider.
            setRecyclerView(requireView().findViewById(R.id.recyclerView))
        }

        // BrandMenuFilter reduces the menus for this tab index before sorting, and the
        // subscription is kept in createDestroyDisposables.
        brandsService.categoryMenus.map(BrandMenuFilter(tabIndexArg, 1))
                .applySchedulers()
                .subscribe(
                        { items ->
                            requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                            requireView().findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
                            // Sorting by title is case-sensitive, so "apple" sorts after "Zara"
                            // and gets its own "a" header.
                            val alphabetized = items.sortedWith(BrandNameComparator())
                            val brandItems = ArrayList<BrandListItem>()
                            // Starts with a value that no first character equals, so the first
                            // brand always opens a header; e.g. Adidas, Asics, Nike become A,
                            // Adidas, Asics, N, Nike.
                            var letter = ""
                            // A header row is inserted whenever the first letter of the brand
                            // title changes.
                            for (item in alphabetized) {
                                val currentLetter = item.title.first().toString()
                                if (currentLetter != letter) {
                                    brandItems.add(BrandListItem.BrandHeaderItem(currentLetter))
                                    letter = currentLetter
                                }
                                brandItems.add(BrandListItem.BrandItem(item))
                            }
                            // The whole list is replaced and every row is redrawn; no diff is
                            // computed.
                            adapter.items = brandItems.toMutableList()
                            adapter.notifyDataSetChanged()
                        },
                        BrandMenuFilter(tabIndexArg, 1)
                )
                .apply { createDestroyDisposables.add(this) }
    }
}
