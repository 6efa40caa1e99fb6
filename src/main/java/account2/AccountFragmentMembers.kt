package account2

import app.injection.RecentlyViewedLoader
import app.injection.RecentlyViewedService
import app.product.list.AdapterProviderFunction
import app.product.list.ProductAdapterWrapper
import app.ui.ProductCellAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorravex.library.product.Product

// The product list wrapper and recently viewed service under the names the account screen uses.

/** Spacing between the recently viewed cells: the wrapper's item spacing. */
internal val ProductAdapterWrapper.Companion.DEFAULT_RECYCLERVIEW_VERTICAL_SPACING: Int
    get() = ITEM_SPACING

/** Attaches the classic cell adapter and the wrapper's own lazily built v2 adapter. */
internal fun ProductAdapterWrapper.setup(productAdapter: ProductCellAdapter) =
    attachAdapters(productAdapter, AdapterProviderFunction(this))

/** The adapter in use (v2 or classic, as the config says). */
internal val ProductAdapterWrapper.adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
    get() = currentAdapter()

/** Shows the given products in the adapter in use. */
internal fun ProductAdapterWrapper.submitList(products: List<Product>) = addProducts(products)

/** The recently viewed products, oldest first; none when nothing was viewed or found. */
internal suspend fun RecentlyViewedService.getRecentlyViewedProducts(): List<Product> =
    RecentlyViewedLoader(this).getRecentlyViewedProduct().orEmpty()
