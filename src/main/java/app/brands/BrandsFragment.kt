package app.brands

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.presentation.brands.BrandsViewModel
import app.config.StoreConfig
import app.databinding.FragmentBrandsBinding
import app.injection.ActionClickListener
import app.account.ui.ObserverDispatcher
import app.ui.util.BasketDialogListener
import app.ui.util.FragmentStyle
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import app.ui.util.applyTabBarTheme
import app.ui.util.parseColorOrBlack

class BrandsFragment : BaseFragment(R.layout.fragment_brands_v2) {

    companion object {
        private const val BUNDLE_FRAGMENT_STYLE = "BUNDLE_FRAGMENT_STYLE"

        /**
         * The style is stored by enum name so onViewCreated can restore it with valueOf after the
         * fragment is recreated.
         */
        fun newInstance(fragmentStyle: FragmentStyle): BrandsFragment {
            return BrandsFragment().apply {
                arguments = bundleOf(
                    BUNDLE_FRAGMENT_STYLE to fragmentStyle.name
                )
            }
        }
    }

    lateinit var typefaces: TypefaceProvider
    private lateinit var binding: FragmentBrandsBinding
    lateinit var vennConfig: StoreConfig

    private val brandsViewModel: BrandsViewModel by viewModels()
    private lateinit var brandsViewPagerAdapterV1: BrandsViewPagerAdapter
    private lateinit var fastScroller: FastScroller2
    private var tabListener: BrandsTabListener? = null
    lateinit var router: BasketDialogListener

    override fun onDetach() {
        // tabListener is only set in onViewCreated, so when no view was ever created this does not
        // touch the uninitialised binding.
        tabListener?.let { binding.fragmentBrandsTabs.removeOnTabSelectedListener(it) }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBrandsBinding.bind(view)

        // Falls back to SearchBar when no style argument was given; valueOf throws for a name that
        // is not a FragmentStyle constant.
        val headerStyle =
            FragmentStyle.valueOf(
                arguments?.getString(
                    BUNDLE_FRAGMENT_STYLE
                ) ?: FragmentStyle.SearchBar.name
            )

        // isInvisible hides the toolbar but keeps its space in the layout.
        binding.fragmentBrandsToolbar.isInvisible =
            headerStyle == FragmentStyle.SearchBar || headerStyle == FragmentStyle.NoActionBar

        if (headerStyle == FragmentStyle.BackButtonLowercaseTitle) {
            binding.fragmentBrandsToolbar.setNavigationIcon(R.drawable.ic_back)
            binding.fragmentBrandsToolbar.setNavigationOnClickListener(
                ActionClickListener(
                    this
                )
            )
        }

        val brandsTheme = vennConfig.theme.brands

        val headerBackgroundColor = brandsTheme?.navigationBar?.backgroundColor
        if (headerBackgroundColor != null) {
            val color = parseColorOrBlack(headerBackgroundColor)
            binding.fragmentBrandsToolbar.setBackgroundColor(color)
        }

        binding.fragmentBrandsToolbarTitle.text = getString((R.string.brands))
        brandsTheme?.navigationBar?.header?.let { header ->
            applyLabelTheme(
                labelTheme = header,
                typefaceProvider = typefaces,
                toolbarTitle = binding.fragmentBrandsToolbarTitle
            )
        }
        // The search layout shows only for SearchBar, so it and the toolbar are never both visible
        // for that style.
        binding.fragmentBrandsSearchLayout.isInvisible = headerStyle != FragmentStyle.SearchBar

        // The same scroller and letter listener are shared with the tab listener and the pager
        // adapter, so a letter pick always goes to the page currently shown.
        fastScroller = FastScroller2(context = requireContext()).also {
            it.setOnLetterSelected(letterSelectedListener)
        }

        tabListener = BrandsTabListener(
            scroller = fastScroller,
            typefaces = typefaces,
            tabBarTheme = brandsTheme?.tabBar,
        )

        // Non-null here because it was assigned just above.
        binding.fragmentBrandsTabs.addOnTabSelectedListener(tabListener!!)

        brandsViewPagerAdapterV1 = BrandsViewPagerAdapter(vennConfig) {
            BrandsListAdapter(
                storeConfig = vennConfig,
                onBrandItemClick = {
                    router.showConfirm(it.brandId)
                },
                onFavourite = brandsViewModel::onAddToBookmarkClicked,
                onLetterSelected = letterSelectedListener,
                onCreateBrand = { router.showConfirm(it) }
            )
        }


        brandsViewPagerAdapterV1.scroller = fastScroller

        brandsViewPagerAdapterV1.attachTo(binding.fragmentBrandsViewPager)

        binding.fragmentBrandsViewPager.adapter = brandsViewPagerAdapterV1

        // Tabs are built from the pager adapter, so the adapter must be set first.
        binding.fragmentBrandsTabs.setupWithViewPager(binding.fragmentBrandsViewPager)

        // Theming runs after setupWithViewPager so it applies to the tabs that call created.
        brandsTheme?.tabBar?.let {
            applyTabBarTheme(
                tabBarTheme = it,
                typefaces = typefaces,
                tabLayout = binding.fragmentBrandsTabs
            )
        }

        // Bound to the view lifecycle so updates stop when the view is destroyed, even if the
        // fragment lives on.
        brandsViewModel.uiState.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this)
        )
    }

    // Scrolls the list on the current page to the first section starting with the selected letter.
    private val letterSelectedListener: (String) -> Unit = { selectedLetter ->
        binding.fragmentBrandsViewPager.let { viewPager ->
            ((viewPager.getChildAt(0) as? RecyclerView)
                ?.layoutManager?.findViewByPosition(viewPager.currentItem) as? RecyclerView)
                ?.let { recyclerView ->
                    val list = (recyclerView.adapter as ListAdapter<*, *>).currentList as List<BrandListItem>
                    // Only section headers are matched, case-insensitively, so selecting "b" finds
                    // a header whose text starts with "B"; item rows are never targets.
                    val indexOf = list.indexOfFirst {
                        it is BrandListItem.SectionItem && it.text.startsWith(selectedLetter, ignoreCase = true)
                    }
                    // indexOfFirst gives -1 when no section starts with the letter; the list is
                    // then left where it is.
                    indexOf.takeIf { it != -1 }?.let { recyclerView.scrollToPosition(it) }
                }
        }
    }
}
