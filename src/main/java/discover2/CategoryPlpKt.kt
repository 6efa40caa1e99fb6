/*
 * Shows a ProductListFragment for one category inside Compose by wrapping a FragmentContainerView
 * in an AndroidView. The factory creates the container once with a fixed id. The update block then
 * commits a replace transaction into that id, tagged with the category. The list it builds is a
 * two-column vertical feed for that category, with filtering and layout switching turned off.
 */
package discover2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.productlist.ProductListFragment
import app.productlist.ProductListOptions
import app.product.options.Orientation
import app.ui.util.HeaderStyle
import plp.aggregation.FeedSource
import com.lazyoaf.android.R.id as ViewIds

/**
 * The tag ties the fragment to its category: category "42" gives "plp_category_42", so a new
 * categoryId always misses the lookup and swaps the list. Committing while state is saved would
 * throw, so that case returns without a transaction.
 */
@Composable
fun CategoryPlp(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    categoryId: String
) {
    // update runs again on recomposition; the fragment is replaced only when this container does
    // not already show the category's list.
    AndroidView(
        factory = {
            FragmentContainerView(it).apply {
                // The replace call in update looks the container up by this id, so both places
                // must use the same id.
                id = ViewIds.shop_fragment_plp_container_id
            }
        },
        modifier = modifier,
        update = { container ->
            val tag = "plp_category_$categoryId"
            if (fragmentManager.isStateSaved ||
                fragmentManager.findFragmentByTag(tag)?.view?.parent === container
            ) return@AndroidView
            val tran = fragmentManager.beginTransaction()
            tran.replace(
                ViewIds.shop_fragment_plp_container_id,
                ProductListFragment.newInstance(
                    ProductListOptions(
                        purpose = FeedSource.Category(categoryId),
                        allowSwitchingLayout = false,
                        allowFiltering = false,
                        useExpandedTitleView = false,
                        initialOrientation = Orientation.VERTICAL,
                        columnCount = 2,
                        fragmentStyle = HeaderStyle.NoActionBar,
                        null,
                    )
                ),
                tag
            )
            tran.commit()
        }
    )
}
