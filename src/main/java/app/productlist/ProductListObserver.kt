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
import app.network2.SubmitCallback
import app.regex.isBlank
import com.lazyoaf.android.R
import observer.Observer
import compat.IconHelper

// kind 0 observes list states, any other kind observes one-off actions
class ProductListObserver(private val fragment: ProductListFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val state = value as ProductListState
                when (state) {
                    is ProductListState.Loading -> fragment.binding?.apply {
                        progress.visibility = View.VISIBLE
                        list.visibility = View.GONE
                        noResultsMessage.visibility = View.GONE
                    }
                    is ProductListState.Ready -> fragment.binding?.apply {
                        progress.visibility = View.GONE
                        list.visibility = View.VISIBLE
                        // The icon shows whether any filter is applied.
                        filterButton.icon = if (state.hasFiltersApplied) IconHelper.IconResolver.getDrawable(fragment.requireContext(), R.drawable.ic_filter_filled) else IconHelper.IconResolver.getDrawable(
                                fragment.requireContext(), R.drawable.ic_filter_not_filled)
                        noResultsMessage.visibility = if (state.products.isEmpty()) View.VISIBLE else View.GONE

                        // A title override from the arguments always wins; otherwise a blank state
                        // title leaves the current title unchanged.
                        if (fragment.args.titleOverride == null) {
                            if (!state.title.isBlank()) fragment.titleView.text = state.title
                        } else {
                            fragment.titleView.text = fragment.args.titleOverride
                        }
                        fragment.updateOrientationIcon(state.orientation)

                        val sectionAdapter = fragment.sectionAdapter
                        // The adapter is rebuilt when missing, detached from the list, or built
                        // for another orientation, because the cell layout and span count depend
                        // on orientation.
                        if (sectionAdapter == null || sectionAdapter.orientation != state.orientation || list.adapter == null) {
                            val productCardProvider = fragment.productCardProvider
                            val orientation = state.orientation
                            val eventListener = fragment.adapter.value
                            val options = fragment.vennConfig
                            // Picks the theme whose key matches the configured cell theme for this
                            // orientation, falling back to Hypatia when none matches.
                            val style =
                                    ThemeName.values().firstOrNull {
                                    it.key == options.infoConfig.themeNames[if (orientation == Orientation.VERTICAL) "productGridCell" else "productListCell"]
                            } ?: ThemeName.Hypatia

                            val themeConfig = fragment.vennConfig
                            val productCellConfig = when (orientation) {
                                Orientation.VERTICAL -> themeConfig.theme.productList?.grid?.productCell?.config
                                Orientation.HORIZONTAL -> themeConfig.theme.productList?.list?.productCell?.config
                            }
                            // Each option missing from the config defaults to true, except
                            // quantity updates, which default to false.
                            val cellConfig = ProductCardSupportedOptions(productCellConfig?.canAddToBasket ?: true, productCellConfig?.canAddToWishlist ?: true, productCellConfig?.canUpdateQuantity
                                    ?: false, productCellConfig?.shouldDisplayTags ?: true)

                            val newAdapter = ProductListAdapter(productCardProvider, orientation, eventListener, style, options = cellConfig)
                            fragment.sectionAdapter = newAdapter
                            list.adapter = newAdapter
                            (list.layoutManager as GridLayoutManager).setSpanCount(fragment.spanCountFor(orientation))
                            fragment.requireContext().apply {
                                val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.product_list_animation)
                                // The entry animation is attached only when a fresh adapter is
                                // installed.
                                list.layoutAnimation = animation
                            }
                        } else {
                            // With an existing adapter, item animations are turned off so list
                            // updates apply without change animations.
                            list.itemAnimator = null
                        }

                        // Separator items become the Loading placeholder row.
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
                    is ProductListAction.AddToBasket -> {
                        fragment.addToBasketViewUtil.handleAddToBasketResult(action.result)
                    }
                    is ProductListAction.GoToProduct -> fragment.router.setLoading(action.productId)
                    is ProductListAction.DisplayRestockNotificationSheet -> fragment.router.showMessage(action.productId)
                }
            }
        }
    }
}
