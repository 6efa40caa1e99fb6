/*
 * Starts loading the next product page when a list is scrolled to its end. onScrollChange compares
 * the last visible position with the adapter's current list. If the final row is visible and no
 * loading row exists yet, it turns on the adapter's loading state and runs updateProducts for the
 * query in the view's lifecycle coroutine scope.
 */
package app.product.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.ProductQuery
import app.product.ProductsService
import kotlinx.coroutines.launch

/**
 * Pages a product results list: once its last row is visible, the loading row is appended and the
 * next page of the query is fetched (the new products arrive through the query's observer, which
 * binds them and removes the loading row).
 */
class ProductScrollListener(
    private val view: RecyclerView,
    private val productAdapter: ProductPagedListAdapter,
    private val productsService: ProductsService,
    private val query: ProductQuery
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only a LinearLayoutManager or a subclass reports this position; any other layout
        // manager, or none, ends the call.
        val lastPosition = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val items = productAdapter.currentList
        // A list that already ends in the loading row has a page on its way.
        if (items.isEmpty() || lastPosition != items.size - 1 || items.any { it.id == "loading" }) return

        // With no lifecycle owner the call ends before setLoading, so no loading row is left
        // behind and a later scroll can try again.
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        productAdapter.setLoading(true)
        scope.launch { updateProducts(productsService, query) }
    }
}
