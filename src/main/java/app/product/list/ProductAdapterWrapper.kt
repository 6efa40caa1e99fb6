/*
 * Feeds products and user taps to one of two product list adapters, chosen by the store config's
 * v2 flag. Callers must call attachAdapters first, because both adapters are lateinit and any
 * earlier access throws. addProducts records products in loadedProducts and pushes them to the
 * active adapter, mapping them to cells for the v2 list. The interaction callbacks route taps to
 * the navigator and to the basket and bookmark repositories, and the long-press handler rewrites
 * the matching v2 rows.
 */
package app.product.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import basket.BasketRepository
import basket.createAddToBasketResult
import app.bookmarks2.BookmarkRepository
import app.config.StoreConfig
import app.ui.util.BasketDialogListener
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.productlist.ListItem
import app.productlist.ProductListAdapter
import app.productlist2.ProductListItem
import app.startscreen.DensityUtils
import app.ui.ProductCellAdapter
import app.ui.util.AddToBasketResultHandler
import com.dorravex.library.product.Product
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import plp.aggregation.ProductCellMapper

class ProductAdapterWrapper @Inject constructor(
    val vennConfig: StoreConfig,
    private val navigator: BasketDialogListener,
    private val basketRepository: BasketRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val basketActions: AddToBasketResultHandler,
    private val productMapper: ProductCellMapper,
    private val scope: ProductCellFactory
) :
    ProductInteractionListener {
    companion object {
        /**
         * Eight dp, converted to pixels once when the companion is first loaded.
         */
        val ITEM_SPACING = DensityUtils.dpToPxInt(8)
    }

    private lateinit var productAdapter: ProductCellAdapter
    private lateinit var productAdapterV2: ProductListAdapter
    /**
     * Every product passed to addProducts, kept so that callbacks carrying only an id can find the
     * full Product.
     */
    val loadedProducts = CopyOnWriteArrayList<Product>()

    /**
     * Built on first access of value. The style is the ThemeName whose key equals the configured
     * productGridCell style, falling back to Hypatia.
     */
    val v2ProviderLazy: Lazy<ProductListAdapter> = lazy {
        ProductListAdapter(
            this.scope,
            orientation = Orientation.VERTICAL,
            interactionListener = this,
            style = ThemeName.values()
                .firstOrNull { it.key == vennConfig.infoConfig.cellStyles["productGridCell"] }
                ?: ThemeName.Hypatia,
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ),
            options = vennConfig.theme.productList?.listTheme?.productCell?.options
                ?.let {
                    // Each unset option falls back on its own: add to basket, wishlist and tags
                    // default to on, and the quantity picker to off. With no options config at
                    // all, the same defaults apply.
                    ProductCardSupportedOptions(
                        it.isAddToBasketEnabled ?: true,
                        it.isAddToWishlistEnabled ?: true,
                        it.isQuantityPickerEnabled ?: false,
                        it.isTagsEnabled ?: true
                    )
                } ?: ProductCardSupportedOptions(true, true, false, true)
        )
    }

    override fun onProductClicked(product: ProductState, position: Int) {
        validateProduct(product)
    }

    override fun onAddToWishlist(product: ProductState) {
        navigator.openProduct(product.id)
    }

    override fun onQuantityIncremented(product: ProductState) {
        navigator.showMessage(product.id)
    }

    /**
     * Finds the product by id in loadedProducts and adds its cheapest in-stock variation to the
     * basket; does nothing if that id was never loaded.
     */
    override fun onQuantityDecremented(product: ProductState) {
        loadedProducts.firstOrNull { it.id == product.id }?.let {
            val variationId = it.findCheapestInStockVariation()?.variationId ?: ""
            val result = basketRepository.createAddToBasketResult(it, variationId)
            basketActions.handleAddToBasketResult(result)
        }
    }

    /**
     * Toggles the bookmark, then rebuilds the v2 list so the tapped row shows the flipped wishlist
     * flag.
     */
    override fun onProductLongPressed(product: ProductState) {
        bookmarkRepository.toggleBookmark(productId = product.id, category = null)

        val newList =
            productAdapterV2.currentList
                .map {
                    // Only the row with the same id is replaced, built from the passed state: a
                    // product with isInWishlist false comes back true. Other rows are kept as they
                    // are.
                    if (it is ListItem.ProductRow && it.row.product.id == product.id) {
                        ListItem.ProductRow(
                            ProductListItem.ProductRow(product.copy(isInWishlist = !product.isInWishlist))
                        )
                    } else {
                        it
                    }
                }
        productAdapterV2.submitList(newList)
    }

    /**
     * A tapped product opens its product page.
     */
    private fun validateProduct(product: ProductState) {
        navigator.openProduct(product.id)
    }

    fun getProductAdapter(): ProductCellAdapter = productAdapter

    /**
     * Re-read on each call, so changing isV2Enabled switches which adapter is returned.
     */
    fun currentAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        if (vennConfig.infoConfig.isV2Enabled) {
            productAdapterV2
        } else {
            productAdapter
        }

    fun addProducts(products: List<Product>) {
        // Skips products already in the list by equality, so adding the same batch twice stores it
        // once.
        loadedProducts.addAllAbsent(products)

        if (vennConfig.infoConfig.isV2Enabled) {
            val mappedProducts = products.map {
                ListItem.ProductRow(
                    ProductListItem.ProductRow(
                        productMapper.createCell(it, bookmarkRepository.isBookmarked(it.id))
                    )
                )
            }
            // Submits only this batch's rows, not everything in loadedProducts.
            productAdapterV2.submitList(mappedProducts)
        } else {
            val adapter = getProductAdapter()
            adapter.setProducts(products)
            adapter.notifyDataSetChanged()
        }
    }

    fun attachAdapters(
        productAdapter: ProductCellAdapter,
        v2Provider: (ProductCellFactory, ProductInteractionListener) -> ProductListAdapter
    ) {
        this.productAdapter = productAdapter
        // The provider receives this wrapper's cell factory and the wrapper itself as the
        // interaction listener.
        productAdapterV2 = v2Provider.invoke(scope, this)
    }
}

/** The row's product (the row's productRow). */
private val ListItem.ProductRow.row: ProductListItem.ProductRow
    get() = productRow

/** Replaces the adapter's products; like the products setter, it does not notify. */
private fun ProductCellAdapter.setProducts(products: List<Product>) {
    this.products = products
}
