/*
 * Builds a brands screen from a header style passed in the arguments and from the store theme. It
 * sets up the toolbar, the search area and the tab bar, then wires a view pager whose pages each
 * hold a brand list. One letter-selection lambda is shared by the fast scroller header and every
 * list adapter, and it scrolls the current page's list. The tab listener is added in onViewCreated
 * and removed in onDetach, and view model UI state is observed for the lifetime of the view.
 */
package app.brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.presentation.brands.BrandsViewModel
import app.base.BaseFragment
import app.config.StoreConfig
import app.databinding.FragmentBrandsBinding
import app.injection.ActionClickListener
import app.account.ui.ObserverDispatcher
import app.ui.util.BasketDialogListener
import app.ui.util.HeaderStyle
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import app.ui.util.applyTabBarTheme
import app.ui.util.parseColorOrBlack

class BrandsFragment : HiltBrandsFragmentBase() {

    companion object {
        private const val BUNDLE_FRAGMENT_STYLE = "BUNDLE_FRAGMENT_STYLE"

        /**
         * Only the enum name is stored in the bundle, and onViewCreated turns it back into a
         * HeaderStyle with valueOf.
         */
        fun newInstance(fragmentStyle: HeaderStyle): BrandsFragment {
            return BrandsFragment().apply {
                arguments = bundleOf(
                    BUNDLE_FRAGMENT_STYLE to fragmentStyle.name
                )
            }
        }
    }

    lateinit var typefaces: TypefaceProvider
    lateinit var binding: FragmentBrandsBinding
    lateinit var vennConfig: StoreConfig

    private val brandsViewModel: BrandsViewModel by viewModels()
    internal lateinit var brandsViewPagerAdapterV1: BrandsViewPagerAdapter
    lateinit var fastScroller: FastScroller2
    var tabListener: BrandsTabListener? = null
    lateinit var router: BasketDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_brands_v2, container, false)

    /**
     * tabListener is assigned only after binding, so when it is non-null, binding is already
     * initialized and can be read here.
     */
    override fun onDetach() {
        tabListener?.let { binding.fragmentBrandsTabs.removeOnTabSelectedListener(it) }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBrandsBinding.bind(view)

        // Falls back to SearchBar when no style argument was given; valueOf throws for a name that
        // is not a HeaderStyle constant.
        val headerStyle =
            HeaderStyle.valueOf(
                arguments?.getString(
                    BUNDLE_FRAGMENT_STYLE
                ) ?: HeaderStyle.SearchBar.name
            )

        // isInvisible keeps the toolbar's layout space, so hiding it for SearchBar and NoActionBar
        // does not shift the other views.
        binding.fragmentBrandsToolbar.isInvisible =
            headerStyle == HeaderStyle.SearchBar || headerStyle == HeaderStyle.NoActionBar

        // Only this style gets a back icon, and its click goes to an ActionClickListener built
        // with this fragment.
        if (headerStyle == HeaderStyle.BackButtonLowercaseTitle) {
            binding.fragmentBrandsToolbar.setNavigationIcon(R.drawable.ic_back)
            binding.fragmentBrandsToolbar.setNavigationOnClickListener(
                ActionClickListener(
                    this
                )
            )
        }

        val brandsTheme = vennConfig.theme.brands

        val headerBackgroundColor = brandsTheme?.navigationBar?.backgroundColor
        // Without a themed color, the toolbar keeps the background from the layout.
        if (headerBackgroundColor != null) {
            val color = parseColorOrBlack(headerBackgroundColor)
            binding.fragmentBrandsToolbar.setBackgroundColor(color)
        }

        // The title text is set before the theme is applied, so the label theme styles it, and it
        // keeps its default style when no title theme exists.
        binding.fragmentBrandsToolbarTitle.text = getString((R.string.brands))
        brandsTheme?.navigationBar?.title?.let { header ->
            applyLabelTheme(
                labelTheme = header,
                typefaces = typefaces,
                textView = binding.fragmentBrandsToolbarTitle
            )
        }
        // The search layout shows only for SearchBar, so with NoActionBar both the toolbar and the
        // search area are hidden.
        binding.fragmentBrandsSearchLayout.isInvisible = headerStyle != HeaderStyle.SearchBar

        // The scroller must exist before the tab listener and the pager adapter, because both
        // receive it.
        fastScroller = FastScroller2(context = requireContext()).also {
            it.setOnLetterSelected(letterSelectedListener)
        }

        tabListener = BrandsTabListener(
            listener = fastScroller,
            typefaces = typefaces,
            style = brandsTheme?.tabBar,
        )

        binding.fragmentBrandsTabs.addOnTabSelectedListener(tabListener!!)

        // The lambda builds a BrandsListAdapter; brand item clicks navigate by the item id, and
        // featured brand clicks pass their value straight to the router.
        brandsViewPagerAdapterV1 = BrandsViewPagerAdapter(vennConfig) {
            BrandsListAdapter(
                vennConfig = vennConfig,
                onItemClick = {
                    router.navigateCategory(it.id)
                },
                onFavouriteIconClicked = brandsViewModel::onAddToBookmarkClicked,
                onLetterSelected = letterSelectedListener,
                onFeaturedBrandClicked = { router.navigateCategory(it) }
            )
        }


        brandsViewPagerAdapterV1.headerView = fastScroller

        // The header and section views are given to the adapter before it is attached to the
        // pager.
        brandsViewPagerAdapterV1.bindSectionViews(binding.fragmentBrandsViewPager)

        binding.fragmentBrandsViewPager.adapter = brandsViewPagerAdapterV1

        // This runs after the adapter is set, so the tabs are created from the adapter's pages,
        // and the tab bar theme below then styles tabs that already exist.
        binding.fragmentBrandsTabs.setupWithViewPager(binding.fragmentBrandsViewPager)

        brandsTheme?.tabBar?.let {
            applyTabBarTheme(
                tabBarTheme = it,
                typefaces = typefaces,
                tabLayout = binding.fragmentBrandsTabs
            )
        }

        brandsViewModel.uiState.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this)
        )
    }

    // Scrolls the list on the current page to the first section starting with the selected letter.
    private val letterSelectedListener: (String) -> Unit = { selectedLetter ->
        binding.fragmentBrandsViewPager.let { viewPager ->
            // Each page's list carries its page title as tag (see BrandsViewPagerAdapter).
            viewPager.findViewWithTag<RecyclerView>(brandsViewPagerAdapterV1.getPageTitle(viewPager.currentItem))
                ?.let { recyclerView ->
                    val list = (recyclerView.adapter as ListAdapter<*, *>).currentList as List<BrandListItem>
                    // For example, selecting "b" matches a section whose text is "B"; rows that
                    // are not sections are skipped.
                    val indexOf = list.indexOfFirst {
                        it is BrandListItem.Section && it.text.startsWith(selectedLetter, ignoreCase = true)
                    }
                    // indexOfFirst gives -1 when no section matches, and then the list does not
                    // scroll.
                    indexOf.takeIf { it != -1 }?.let { recyclerView.scrollToPosition(it) }
                }
        }
    }
}
