/*
 * Builds a two-pane category menu from the StoreConfig category tree. onViewCreated places a
 * search bar, chosen by a boolean resource, then fills the side column with one button per parent
 * and picks a start category. selectCategory tears down and rebuilds the secondary panel for one
 * parent. Each child with its own children becomes an expandable row over a three-column image
 * grid, and every other child becomes a plain clickable row. sideMenuItems stays index-aligned
 * with the parent list, and both view lists are exposed for ClickHandler2; views are only added
 * while binding is set.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.checkout.resolveItemLabel
import app.checkout.setAspectRatio
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.homepage.ClickHandler2
import app.search.SearchFrameLayout
import app.search.SearchTopBarContent
import app.startscreen.DensityUtils.dpToPxInt
import app.ui.ExpandableRowView
import app.ui.SideBarButtonView
import app.util2.Constants
import coil.load
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.CategoryCellView
import com.dorravex.android.ui.common.widget.ClickableRowView
import com.dorravex.ui.views.searchbar.SearchBarContainerView
import com.dorravex.ui.views.searchbar.SearchBarView
import databinding.FragmentDiscoverSplitBinding
import javax.inject.Inject

/**
 * Configurable shop tab that shows a list of categories in the left navigation bar and allows toggling the visibility of
 * sub or sub-sub categories in a scrollable, expandable category panel.
 */
class CategoryMenuAdapter : BaseFragment() {

    companion object

    /**
     * Supplies everything the menu is built from: the parent, child and sub-child category lists,
     * style overrides, the logo flag and the image aspect ratio.
     */
    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: AppNavigator

    /**
     * Set in onCreateView and cleared in onDestroy; while it is null the safe calls below silently
     * add no views.
     */
    private var binding: FragmentDiscoverSplitBinding? = null

    // Fails when the start tab index argument is missing or not an Int.
    private val startTabIndex: Int by lazy {
        // Read lazily, so the arguments are first touched in onViewCreated and then cached; the
        // failure message is just the key name.
        requireNotNull(arguments?.get(Constants.BUNDLE_START_TAB_INDEX) as? Int) {
            Constants.BUNDLE_START_TAB_INDEX
        }
    }

    /**
     * One button per parent category, in the parents' order, so a position here is also a position
     * in the parent list; selectCategory depends on that.
     */
    private val sideMenuItems = mutableListOf<SideBarButtonView>()
    /**
     * Holds only the expandable rows of the currently selected parent and is emptied on each
     * selectCategory call.
     */
    private val expandableCategories = mutableListOf<ExpandableRowView>()

    /** The side buttons and expandable rows, for the merged click handler (ClickHandler2 kinds 9 and 10). */
    fun getSideMenuItems(): List<SideBarButtonView> = sideMenuItems

    fun getExpandableCategories(): List<ExpandableRowView> = expandableCategories

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("discover")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDiscoverSplitBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both are cleared so a recreated view does not add a second set of buttons, and the list
        // stays aligned with the parents.
        binding?.sideMenuLayout?.removeAllViews()
        sideMenuItems.clear()

        // The boolean resource picks the search bar: search plus wishlist, both routed to the
        // navigator, or a bar whose logo visibility comes from the config.
        val param = when (resources.getBoolean(R.bool.show_search_and_wishlist)) {
            true -> SearchBarContainerView.ContainerState.WithWishlist(
                onSearchRequested = {
                    router.showSearch(it)
                },
                onWishlistClicked = {
                    router.openBookmarks()
                },
            )

            false -> SearchBarContainerView.ContainerState.WithLogo(vennConfig.infoConfig.showLogo)
        }

        // The state is turned into a concrete view, either a SearchBarView or a SearchFrameLayout
        // hosting the Compose top bar, which is then stretched to fill the container and added to
        // it.
        binding?.seachBarView?.also { container ->
            when (param) {
                is SearchBarContainerView.ContainerState.WithLogo -> SearchBarView(container.context).apply {
                    setLogoVisible(param.showLogo)
                }
                is SearchBarContainerView.ContainerState.WithWishlist -> SearchFrameLayout(container.context, null).apply {
                    addView(
                        ComposeView(context).apply {
                            setContent {
                                SearchTopBarContent(
                                    onSearchRequested = param.onSearchRequested,
                                    onWishlistClicked = param.onWishlistClicked,
                                )
                            }
                        }
                    )
                }
            }.also { searchBarContent ->
                searchBarContent.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                container.addView(searchBarContent)
            }
        }

        val categories = vennConfig.infoConfig.categoryMenu.parents

        categories.forEach { root ->
            val button = SideBarButtonView(requireContext()).apply {
                // The first override with this parent's id wins; with no match or a null style the
                // button keeps its default look.
                val style = vennConfig.infoConfig.splitParentStyleOverrides.find {
                    it.id == root.id
                }

                if (style?.style != null) {
                    applyDisplayMode(style.style)
                }

                title = root.title

                // check if the root category item has a sub item to decide what to do when the item
                // is pressed
                val hasSubCategories = vennConfig.infoConfig.categoryMenu.children
                    .any { it.parentId == root.id }

                // A parent without children is disabled and gets no click listener, yet it is
                // still added to sideMenuItems to keep indices aligned.
                isEnabled = hasSubCategories
                setIcon(root.resolveItemLabel(vennConfig))

                if (this.isEnabled) {
                    setOnClickListener(ClickHandler2(this@CategoryMenuAdapter, this))
                }
            }
            sideMenuItems.add(button)

            binding?.sideMenuLayout?.addView(button)
            // divider between category menu items
            val divider = View(requireContext()).apply {
                val greyColor = requireContext().getColor(R.color.superLightGrey)
                setBackgroundColor(greyColor)
            }
            // Each button, including the last, is followed by a 96 by 1 dp divider.
            val dividerWidth = dpToPxInt(96)
            val dividerHeight = dpToPxInt(1)
            binding?.sideMenuLayout?.addView(divider, ViewGroup.LayoutParams(dividerWidth, dividerHeight))
        }

        // For example, with parents A (no children), B and C, indexOfFirst returns 1 and B is
        // selected. Any other start index is passed straight on, and an index outside the buttons
        // throws from sideMenuItems[index].
        if (startTabIndex == 0) {
            // A start index of 0 selects the first enabled side button instead: 0 if none is
            // enabled, nothing if there are no buttons.
            val selectedIndex = sideMenuItems.indexOfFirst { it.isEnabled }
                .takeIf { it >= 0 }
                ?: 0

            if (sideMenuItems.isNotEmpty()) {
                selectCategory(selectedIndex)
            }
        } else {
            selectCategory(startTabIndex)
        }
    }

    /**
     * Rebuilds the secondary panel for the parent at index. Only that button ends up selected, the
     * old rows and the expandable list are dropped, and then the parent's children are laid out in
     * their config order. The index must lie within sideMenuItems or the second line throws.
     */
    fun selectCategory(index: Int) {
        sideMenuItems.forEach { button -> button.setIsSelected(false) }
        sideMenuItems[index].setIsSelected(true)

        expandableCategories.clear()

        binding?.secondaryMenuLayout?.removeAllViews()

        with(vennConfig.infoConfig.categoryMenu) {
            // This return leaves selectCategory itself, with the panel already emptied.
            val categoryId = (parents.getOrNull(index) ?: return).id

            val subCategories = children.filter { sub -> sub.parentId == categoryId }
            // Inside this loop index is the child's position, shadowing the method parameter; it
            // drives the divider check at the end.
            subCategories.forEachIndexed { index, subCategory ->
                val subSubCategories = subChildren.filter { sub -> sub.parentId == subCategory.id }
                if (subSubCategories.isNotEmpty()) {
                    val row = ExpandableRowView(requireContext()).apply {
                        title = subCategory.title
                        setTextSize(14f)
                        setHeight(dpToPxInt(72))
                    }
                    // Inside this apply, findViewById searches the grid view, so the column
                    // layouts below are its children; inside the cell's apply it searches the
                    // cell.
                    val container = SubCategoryGridView(requireContext()).apply {
                        subSubCategories.forEachIndexed { i, subSubCat ->
                            val cell = CategoryCellView(context).apply {
                                findViewById<TextView>(R.id.titleTextView).text = subSubCat.title

                                val imageUrl = subSubCat.resolveItemLabel(vennConfig)
                                findViewById<ImageView>(R.id.imageView).load(imageUrl) {
                                    setParameter("width", "400")
                                }
                                // Here this is the CategoryCellView, not the fragment, so the
                                // handler gets the cell and the sub-sub-category.
                                findViewById<ConstraintLayout>(R.id.clickableLayout)
                                    .setOnClickListener(ClickHandler2(this, subSubCat))
                                findViewById<ConstraintLayout>(R.id.clickableLayout).setAspectRatio(
                                    R.id.imageView,
                                    vennConfig.infoConfig.imageAspectRatio
                                )
                            }
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            val margin = dpToPxInt(8)
                            params.topMargin = margin
                            params.marginStart = margin
                            params.marginEnd = margin
                            params.bottomMargin = margin

                            // Cells are spread by index: 0 goes to column 1, 1 to column 3, 2 to
                            // column 2, 3 to column 1, 4 to column 2 and 5 to column 3. Multiples
                            // of 3 always land in column 1, other even indices in column 2 and
                            // other odd ones in column 3.
                            when {
                                i % 3 == 0 -> findViewById<LinearLayout>(R.id.column1Layout).addView(cell, params)
                                i % 2 == 0 -> findViewById<LinearLayout>(R.id.column2Layout).addView(cell, params)
                                else -> findViewById<LinearLayout>(R.id.column3Layout).addView(cell, params)
                            }
                        }
                    }

                    // The grid becomes the row's expandable content, and the row is recorded in
                    // expandableCategories so ClickHandler2 can reach it through
                    // getExpandableCategories.
                    row.setExpandableContent(container)
                    expandableCategories.add(row)
                    row.setOnClickListener(ClickHandler2(this@CategoryMenuAdapter, row))
                    binding?.secondaryMenuLayout?.addView(row, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ))
                } else {
                    val row = ClickableRowView(requireContext()).apply {
                        title = subCategory.title
                        setTextSize(14f)
                        setHeight(dpToPxInt(72))
                    }
                    // A leaf row's handler receives the sub-category itself rather than a view.
                    row.setOnClickListener(ClickHandler2(this@CategoryMenuAdapter, subCategory))
                    binding?.secondaryMenuLayout?.addView(row, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ))
                }

                // Dividers go only between rows: three children give dividers after the first and
                // second, each 1 dp high and inset 32 dp from the start.
                if (index != subCategories.size - 1) {
                    val divider = View(requireContext()).apply {
                        val greyColor = requireContext().getColor(R.color.superLightGrey)
                        setBackgroundColor(greyColor)
                    }
                    val dividerHeight = dpToPxInt(1)
                    val dividerLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dividerHeight,
                    )
                    dividerLayoutParams.marginStart = dpToPxInt(32)
                    binding?.secondaryMenuLayout?.addView(divider, dividerLayoutParams)
                }
            }
        }
    }
}
