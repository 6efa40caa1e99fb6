/*
 * Reacts to LiveData emissions for a product list screen by driving the fragment's views and
 * navigation. A Loading state shows only the progress indicator. A Ready state shows the list and
 * sets the filter icon, the empty message and the title. It rebuilds the adapter when needed and
 * then submits the mapped rows. Actions go to the fragment's appearance handler, router or view
 * model. State handling runs only while the fragment's binding is non-null.
 */
package app.productlist

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.productlist2.ProductListAction
import app.productlist2.ProductListItem
import app.productlist2.ProductListState
import plp.aggregation.FeedSource
import app.network2.SubmitCallback
import com.lazyoaf.android.R
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

// kind 0 observes list states, any other kind observes one-off actions
class ProductListObserver(private val fragment: ProductListFragment, private val kind: Int) : Observer<Any> {
    /**
     * value is cast by kind without a check, so this observer must be registered only on a source
     * that emits the matching type; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val state = value as ProductListState
                when (state) {
                    is ProductListState.Loading -> fragment.binding?.apply {
                        // Loading hides both the list and the empty message, leaving only the
                        // progress indicator.
                        fragmentProductListProgress.visibility = View.VISIBLE
                        fragmentProductListList.visibility = View.GONE
                        fragmentProductListNoResultsMessage.visibility = View.GONE
                    }
                    is ProductListState.Ready -> fragment.binding?.apply {
                        fragmentProductListProgress.visibility = View.GONE
                        fragmentProductListList.visibility = View.VISIBLE
                        fragmentProductListFilterButton.icon = if (state.hasFiltersApplied) ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_filter_filled) else ContextCompat.getDrawable(
                                fragment.requireContext(), R.drawable.ic_filter_not_filled)
                        // The check uses the unmapped state list, which also holds Separator
                        // items, so a list of only separators does not show the empty message.
                        fragmentProductListNoResultsMessage.visibility = if (state.products.isEmpty()) View.VISIBLE else View.GONE

                        // A title override from the fragment arguments always wins; otherwise a
                        // blank state title leaves the current text unchanged.
                        if (fragment.args.titleOverride == null) {
                            if (!state.title.isBlank()) fragment.titleView.text = state.title
                        } else {
                            fragment.titleView.text = fragment.args.titleOverride
                        }
                        fragment.updateOrientationIcon(state.orientation)

                        // sectionAdapter is read only when hasSectionAdapter is true; otherwise it
                        // is treated as absent.
                        val sectionAdapter = if (fragment.hasSectionAdapter) fragment.sectionAdapter else null
                        // A new adapter is built when none exists, when the current one has a
                        // different orientation, or when the RecyclerView has no adapter.
                        // Otherwise the existing adapter is reused and only receives the new list.
                        if (sectionAdapter == null || sectionAdapter.orientation != state.orientation || fragmentProductListList.adapter == null) {
                            val productCardProvider = fragment.productAdapter
                            val orientation = state.orientation
                            val eventListener = fragment.adapter
                            val options = fragment.vennConfig
                            // The theme key comes from productGridCell for vertical and
                            // productListCell for horizontal; a missing key or an unmatched name
                            // falls back to Hypatia.
                            val style =
                                    ThemeName.values().firstOrNull {
                                    it.key == options.infoConfig.themeNames[if (orientation == Orientation.VERTICAL) "productGridCell" else "productListCell"]
                            } ?: ThemeName.Hypatia

                            val themeConfig = fragment.vennConfig
                            val productCellConfig = when (orientation) {
                                Orientation.VERTICAL -> themeConfig.theme.productList?.gridTheme?.productCell?.options
                                Orientation.HORIZONTAL -> themeConfig.theme.productList?.listTheme?.productCell?.options
                            }
                            // Each missing config value falls back to the adapter's own default:
                            // basket, wishlist and tags on, quantity picker off.
                            val cellConfig = ProductCardSupportedOptions(productCellConfig?.isAddToBasketEnabled ?: true, productCellConfig?.isAddToWishlistEnabled ?: true, productCellConfig?.isQuantityPickerEnabled
                                    ?: false, productCellConfig?.isTagsEnabled ?: true)

                            val newAdapter = ProductListAdapter(productCardProvider, orientation, eventListener, style, options = cellConfig)
                            fragment.sectionAdapter = newAdapter
                            fragmentProductListList.adapter = newAdapter
                            (fragmentProductListList.layoutManager as GridLayoutManager).setSpanCount(fragment.spanCountFor(orientation))
                            fragment.requireContext().apply {
                                // The entry animation is attached only when the adapter was just
                                // rebuilt.
                                val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.product_list_animation)
                                fragmentProductListList.layoutAnimation = animation
                            }
                        } else {
                            // When the adapter is reused, removing the item animator makes list
                            // updates apply without change animations.
                            fragmentProductListList.itemAnimator = null
                        }

                        // Separators become Loading rows. The SubmitCallback, built from this
                        // observer, the state and the fragment, is passed as submitList's commit
                        // callback.
                        fragment.sectionAdapter?.submitList(state.products.map { item ->
                            when (item) {
                                is ProductListItem.ProductRow -> ListItem.ProductRow(item)
                                is ProductListItem.Separator -> ListItem.Loading
                            }
                        }, SubmitCallback(this, state, fragment))
                    }
                }
            }
            else -> {
                val action = value as ProductListAction
                when (action) {
                    is ProductListAction.AddToBasketResult -> {
                        fragment.themeAppearance.handleAddToBasketResult(action.result)
                    }
                    is ProductListAction.GoToProduct -> fragment.router.openProduct(action.productId)
                    is ProductListAction.DisplayRestockNotificationSheet -> fragment.router.showMessage(action.productId)
                    // Filters exist for category feeds only.
                    is ProductListAction.DisplayFilterSortSheet ->
                        (fragment.args.purpose as? FeedSource.Category)?.let { fragment.router.onSelect(it.categoryId) }
                    is ProductListAction.RequestToggleOrientation -> fragment.viewModel.toggleOrientation()
                }
            }
        }
    }
}
