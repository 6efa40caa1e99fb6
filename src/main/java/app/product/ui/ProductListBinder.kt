/*
 * Wires a product RecyclerView into a grid and binds a page of results to it. setupGridLayout
 * installs a grid where loading rows fill a whole line, keeps the current scroll position and
 * attaches the adapter. bindProducts then expects that adapter, clears its loading row, attaches a
 * paging scroll listener for the query, and either shows the no-content view or submits the
 * products.
 */
package app.product.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network2.SubmitCallback
import app.product.ProductQuery
import app.product.ProductsService
import com.dorravex.library.product.Product

fun setupGridLayout(view: RecyclerView, context: Context, productAdapter: RecyclerView.Adapter<*>, spanCount: Int) {
    val gridLayoutManager = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (productAdapter.getItemViewType(position)) {
                    // View type 2 is the loading row, so it takes every span.
                    2 -> spanCount // Loading view spans all columns
                    else -> 1 // Product view spans one column
                }
            }
        }
    }

    // This is read before the layout manager is replaced. GridLayoutManager extends
    // LinearLayoutManager, so an earlier grid also gives its first visible position; a missing or
    // other manager gives -1.
    val scrollPosition: Int =
        view.layoutManager?.let { if (it is LinearLayoutManager) it.findFirstVisibleItemPosition() else -1 } ?: -1

    view.layoutManager = gridLayoutManager
    // Positions 0 and -1 need no scroll, since the new manager starts at the top.
    if (scrollPosition > 0) gridLayoutManager.scrollToPosition(scrollPosition)

    view.adapter = productAdapter
}

fun bindProducts(
    query: ProductQuery,
    products: List<Product>,
    productsService: ProductsService,
    view: RecyclerView,
    progressBar: View,
    noContentView: View
) {
    // Requires the adapter installed by setupGridLayout to be a ProductPagedListAdapter; any other
    // type throws ClassCastException here.
    val productAdapter = view.adapter as ProductPagedListAdapter
    // The loading footer is removed before the new page is shown, so the spinner does not stay in
    // the list.
    productAdapter.setLoading(false)

    // A new listener is set on each bind, replacing the previous one and carrying the current
    // query.
    view.setOnScrollChangeListener(ProductScrollListener(view, productAdapter, productsService, query))

    // With an empty page, only the no-content view stays visible and the adapter's list is left as
    // it is.
    if (products.isEmpty()) {
        view.visibility = View.GONE
        progressBar.visibility = View.GONE
        noContentView.visibility = View.VISIBLE
    } else {
        val submitCallback = SubmitCallback(view, progressBar, noContentView)
        productAdapter.submitList(products, submitCallback)
    }
}
