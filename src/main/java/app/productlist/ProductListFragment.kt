/*
 * Shows a product grid or list configured by the ProductListOptions in the fragment's arguments
 * and themed from StoreConfig. onCreate starts the view model's page observation for args.purpose,
 * and onDestroy stops it. onViewCreated binds the views, builds a GridLayoutManager whose column
 * count depends on orientation, adds spacing decoration and styles the toolbar. Toolbar buttons
 * mostly post ProductListAction values to the view model rather than acting directly. Last, two
 * ProductListObserver instances are registered on the view model's state and actions, and
 * hasSectionAdapter tells whether sectionAdapter exists yet.
 */
package app.productlist

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.StoreConfig
import app.product.options.Orientation
import app.productcell.ProductCellFactory
import app.productlist2.ProductListAction
import app.ui.util.AddToBasketResultHandler
import app.ui.util.HeaderStyle
import app.ui.util.BasketDialogListener
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import app.ui.util.safeParseColor
import app.startscreen.DensityUtils
import com.lazyoaf.android.R
import com.dorravex.presentation.plp.ProductsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import discover.ensureInteger
import javax.inject.Inject
import plp.aggregation.FeedSource

/**
 * Fragment for displaying product lists in grid or list orientation. Supports filtering.
 */
@AndroidEntryPoint
class ProductListFragment :
    BaseHiltFragment(R.layout.fragment_product_list) {
    companion object {
        private const val ARG_TITLE: String = "title"
        /**
         * This is 8dp converted to pixels; spanCount falls back to it as the cell spacing handed
         * to SpacingItemDecoration, so it is a pixel distance, not a column count.
         */
        val defaultSpanCount = DensityUtils.dpToPxInt(8)

        /**
         * The options are stored as a Parcelable under ARG_TITLE, the same key args reads them
         * back from.
         */
        fun newInstance(options: ProductListOptions) = ProductListFragment().apply {
            arguments = bundleOf(ARG_TITLE to options)
        }
    }

    /**
     * Supplies the theme colours, cell spacing, title style and the isFilterEnabled switch read in
     * onViewCreated.
     */
    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject lateinit var router: BasketDialogListener

    @Inject lateinit var themeAppearance: AddToBasketResultHandler
    @Inject lateinit var typefaces: TypefaceProvider
    @Inject lateinit var productAdapter: ProductCellFactory

    /**
     * Scoped to the fragment rather than its view, which is why page observation is started in
     * onCreate and stopped in onDestroy.
     */
    internal val viewModel: ProductsListViewModel by viewModels()

    /**
     * Set in onViewCreated; titleView dereferences it with !!, so titleView must only be read
     * while the view exists.
     */
    var binding: ProductListBinding? = null

    /**
     * Lazy, so the arguments are first read in onCreate; a fragment not built through newInstance
     * has no options under ARG_TITLE and throws here.
     */
    val args: ProductListOptions by lazy {
        arguments?.getParcelable<ProductListOptions>(ARG_TITLE)
            ?: throw IllegalStateException("")
    }

    /**
     * Horizontal gives a one-column list and vertical gives args.columnCount columns;
     * ProductSpanSizeLookup reuses this value so separators fill a whole row.
     */
    fun spanCountFor(orientation: Orientation): Int =
        when (orientation) {
            Orientation.HORIZONTAL -> 1
            Orientation.VERTICAL -> args.columnCount
        }

    /**
     * Vertical orientation reads gridTheme.cellSpacing and any other orientation reads
     * listTheme.cellSpacing, each through ensureInteger, with defaultSpanCount when unset. The
     * value is computed once from initialOrientation and passed once to the decoration, so
     * toggling orientation later keeps the first spacing.
     */
    val spanCount: Int by lazy {
        val margin = when (args.initialOrientation) {
            Orientation.VERTICAL -> vennConfig.theme.productList?.gridTheme?.cellSpacing?.let { ensureInteger(it) }
            else -> vennConfig.theme.productList?.listTheme?.cellSpacing?.let { ensureInteger(it) }
        }
        margin ?: defaultSpanCount
    }

    lateinit var layoutManager: GridLayoutManager

    /**
     * Cell interaction listener bound to this fragment, created on first access.
     */
    val adapter: ProductItemListener by lazy { ProductItemListener(this) }

    lateinit var sectionAdapter: ProductListAdapter

    /** Whether the list's adapter was built (by the first state, ProductListObserver). */
    val hasSectionAdapter: Boolean get() = this::sectionAdapter.isInitialized

    /**
     * Both branches use the same useExpandedTitleView flag that onViewCreated uses to show one
     * title and hide the other.
     */
    val titleView: AppCompatTextView
        get() = if (args.useExpandedTitleView) {
            binding!!.fragmentProductListToolbarTitle
        } else {
            binding!!.fragmentProductListToolbarCenterTitle
        }

    /**
     * Vertical shows ic_list and horizontal shows ic_grid; it does nothing when there is no
     * binding.
     */
    fun updateOrientationIcon(orientation: Orientation) {
        binding?.fragmentProductListOrientationToggle?.setIcon(
            ContextCompat.getDrawable(
                requireContext(),
                when (orientation) {
                    Orientation.VERTICAL -> R.drawable.ic_list
                    Orientation.HORIZONTAL -> R.drawable.ic_grid
                },
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running here instead of in onViewCreated starts observation once per fragment instance,
        // not once per recreated view.
        viewModel.observeProductPages(args.purpose, args.initialOrientation)
    }

    override fun onDestroy() {
        viewModel.stopObservingProductPages()
        binding = null
        super.onDestroy()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ProductListBinding.bind(view)
        this.binding = binding

        // The background is replaced only when a colour is configured; safeParseColor is given
        // white as its default.
        if (vennConfig.theme.productList?.backgroundColor != null) {
            val backgroundColor = safeParseColor(
                color = vennConfig.theme.productList?.backgroundColor,
                default = Color.WHITE,
            )
            binding.root.background = ColorDrawable(backgroundColor)
        }

        // The initial column count is 1 for horizontal or args.columnCount for vertical.
        layoutManager = GridLayoutManager(requireContext(), spanCountFor(args.initialOrientation))
        binding.fragmentProductListList.layoutManager = layoutManager

        // Ignores its three arguments and reads layoutManager live, returning true only while the
        // grid has more than one column; for example it returns false for the one-column
        // horizontal list.
        val onDecoratedCell: (parent: RecyclerView, includeEdge: Boolean, view: View) -> Boolean =
            { _, _, _ ->
                layoutManager.spanCount > 1
            }

        binding.fragmentProductListList.addItemDecoration(
            SpacingItemDecoration(spanCount, onDecoratedCell),
        )

        // This branch themes and wires the toolbar; with NoActionBar the toolbar and title
        // container are simply hidden.
        if (args.fragmentStyle != HeaderStyle.NoActionBar) {
            val labelTheme = vennConfig.theme.productList?.navigationBar?.title
            if (labelTheme != null) {
                applyLabelTheme(labelTheme, typefaces, titleView)
            }

            // Text auto-sizes from 10sp below the configured title size up to that size in 1sp
            // steps; with no configured size that is 20sp to 30sp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                titleView,
                (vennConfig.theme.productList?.navigationBar?.title?.textStyle?.fontSize ?: 30) - 10,
                vennConfig.theme.productList?.navigationBar?.title?.textStyle?.fontSize ?: 30,
                1,
                TypedValue.COMPLEX_UNIT_SP,
            )

            // The toolbar and title container share one fill colour; the container's stroke takes
            // the border colour and its dp width converted to pixels, or 0 when no width is set.
            if (vennConfig.theme.productList?.navigationBar?.backgroundColor != null) {
                val backgroundColor = safeParseColor(
                    color = vennConfig.theme.productList?.navigationBar?.backgroundColor,
                    default = Color.TRANSPARENT,
                )

                binding.fragmentProductListToolbar.background = ColorDrawable(backgroundColor)
                binding.fragmentProductListTitleContainer.background = SwatchDrawable(
                    strokeColor = safeParseColor(
                        vennConfig.theme.productList?.navigationBar?.borderStyle?.color,
                        default = Color.TRANSPARENT,
                    ),
                    fillColor = backgroundColor,
                    strokeWidth = vennConfig.theme.productList?.navigationBar?.borderStyle?.width?.let { DensityUtils.dpToPxInt(it) }?.toFloat()
                        ?: 0f,
                )
            }

            // Both filter buttons post the same action; the Boolean is true for the toolbar button
            // and false for the inline one.
            binding.fragmentProductListFilterButtonToolbar.setOnClickListener {
                viewModel.mutableActions.setValue(ProductListAction.DisplayFilterSortSheet(true))
            }
            binding.fragmentProductListFilterButton.setOnClickListener {
                viewModel.mutableActions.setValue(ProductListAction.DisplayFilterSortSheet(false))
            }
            binding.fragmentProductListToolbar.setNavigationOnClickListener {
                // Back navigation pops the parent fragment manager's back stack rather than going
                // through a navigation controller.
                parentFragmentManager.popBackStack()
            }
            binding.fragmentProductListOrientationToggle.setOnClickListener {
                viewModel.mutableActions.setValue(ProductListAction.RequestToggleOrientation)
            }
            // Only one title shows: the expanded container when useExpandedTitleView is set,
            // otherwise the centered title, which isInvisible keeps in the layout.
            binding.fragmentProductListOrientationToggle.isVisible = args.allowSwitchingLayout
            binding.fragmentProductListTitleContainer.isVisible = args.useExpandedTitleView
            binding.fragmentProductListToolbarCenterTitle.isInvisible = args.useExpandedTitleView
            binding.fragmentProductListBasketButtonToolbar.isVisible = true
            binding.fragmentProductListBasketButtonToolbar.setOnClickListener {
                router.openBasket()
            }
            // The inline filter button needs a category feed, filtering enabled in config and
            // allowFiltering. The toolbar variant also needs the centered-title layout, so an
            // expanded-title category list shows only the inline button.
            binding.fragmentProductListFilterButton.isVisible =
                args.purpose is FeedSource.Category &&
                vennConfig.infoConfig.isFilterEnabled &&
                args.allowFiltering
            binding.fragmentProductListFilterButtonToolbar.isVisible =
                !args.useExpandedTitleView &&
                args.purpose is FeedSource.Category &&
                vennConfig.infoConfig.isFilterEnabled &&
                args.allowFiltering

            binding.fragmentProductListBasketButtonToolbar.applyColors(
                ContextCompat.getColor(requireContext(), R.color.plp_basket_icon_color),
                ContextCompat.getColor(requireContext(), R.color.plp_basket_icon_text_color),
                ContextCompat.getColor(requireContext(), R.color.plp_basket_icon_text_background_color),
            )
        } else {
            binding.fragmentProductListToolbar?.isVisible = false
            binding.fragmentProductListTitleContainer.isVisible = false
        }

        updateOrientationIcon(args.initialOrientation)

        // Both observers follow viewLifecycleOwner, so they detach with the view and are added
        // again for a new one; they differ only in the Int passed, 0 for state and 1 for actions.
        viewModel.state.observe(viewLifecycleOwner, ProductListObserver(this@ProductListFragment, 0))
        viewModel.actions.observe(viewLifecycleOwner, ProductListObserver(this@ProductListFragment, 1))
    }
}
