package app.homepage

import android.view.View
import androidx.lifecycle.viewModelScope
import app.productlist.ListItem
import app.productlist.ProductListFragment
import app.productlist2.ProductListState
import kotlinx.coroutines.launch

// kind 0 forwards scrolls to the home screen, kind 1 pages the product list
class ScrollChangeHandler private constructor(
    val kind: Int,
    val target: Any
) : View.OnScrollChangeListener {

    /**
     * Home screen variant: every scroll is forwarded to the fragment.
     */
    constructor(fragment: HomeFragment) : this(0, fragment)

    /**
     * Product list variant: scrolls are checked for reaching the end of the list.
     */
    constructor(fragment: ProductListFragment) : this(1, fragment)

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.onScrollChanged()
            }
            else -> {
                val fragment = target as ProductListFragment
                val manager = fragment.layoutManager
                // Position of the last visible item, compared with the adapter's last index.
                val lastPosition = manager.findLastVisibleItemPosition()
                val itemCount = fragment.sectionAdapter.currentList.size
                // Once the last item is visible, append a loading item and request the next page
                if (lastPosition == itemCount - 1) {
                    val viewModel = fragment.viewModel
                    val readyState = viewModel.state.value as? ProductListState.Ready
                    val hasNoLoadingItem = readyState?.let {
                        fragment.sectionAdapter.currentList.filterIsInstance<ListItem.Loading>().isEmpty()
                    }
                    // A null state or a list already holding a Loading item skips paging, so
                    // repeated scroll events at the bottom request only one page at a time.
                    if (hasNoLoadingItem == true) {
                        fragment.sectionAdapter.submitList(fragment.sectionAdapter.currentList + ListItem.Loading)
                        // The next page is requested after the Loading item has been appended to
                        // the list.
                        viewModel.viewModelScope.launch { viewModel.loadNextPage() }
                    }
                }
            }
        }
    }

}
