/*
 * Shows the wishlist screen. onCreate registers a factory for product-list adapters. onViewCreated
 * wires the RecyclerView to one of two adapters, styles the header and subscribes to
 * BookmarksService. Every emission goes to showBookmarks, which toggles the progress, empty and
 * list views. The showBookmarkVariations flag is read again in each place to pick the path. With
 * the flag set, rows show variations through BookmarkAdapter. Without it, plain products go to
 * productAdapterWrapper.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationBinder
import app.base.Dimension
import app.category.ProductCellRowContext
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.product.list.ProductAdapterWrapper
import app.productlist.EvenPositionFilter
import app.productlist.ProductListAdapter
import app.productlist.SpacingItemDecoration
import app.startscreen.applySchedulers
import app.startscreen.dpToPx
import app.ui.ProductCellAdapter
import app.ui.util.HeaderStyle
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import javax.inject.Inject

class BookmarksFragment : InjectableFragment() {

  @Inject
  lateinit var bookmarksService: BookmarksService

  @Inject
  lateinit var vennConfig: StoreConfig

  @Inject
  lateinit var productCellRowContext: ProductCellRowContext

  @Inject
  lateinit var productAdapterWrapper: ProductAdapterWrapper

  /**
   * Reads the style name that newInstance stores. The cast to String throws if the fragment was
   * created without those arguments.
   */
  private val fragmentStyleLazy = lazy { arguments?.getString(BUNDLE_FRAGMENT_STYLE) as String }

  private val adapter = BookmarkAdapter()

  /**
   * Every call hides the progress bar. Exactly one of the empty view and the list is visible: an
   * empty list shows only noBookmarksView.
   */
  fun showBookmarks(bookmarks: List<ProductBookmark>) {
    view?.findViewById<View>(R.id.progressBar).setVisibleOrGone(false)
    val empty = bookmarks.isEmpty()
    view?.findViewById<View>(R.id.noBookmarksView).setVisibleOrGone(empty)
    view?.findViewById<View>(R.id.recyclerView).setVisibleOrGone(!empty)

    if (vennConfig.infoConfig.showBookmarkVariations) {
      // The whole list is replaced and fully redrawn on each emission, with no item diffing.
      adapter.bookmarks = bookmarks
      adapter.notifyDataSetChanged()
    } else {
      val products = bookmarks.map { it.product }
      productAdapterWrapper.addProducts(products)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setScreenName("bookmarks")

    super.onCreate(savedInstanceState)

    val width = Dimension.width
    // The lambda builds the ProductListAdapter variant. It receives a card provider and an
    // interaction listener from the wrapper.
    productAdapterWrapper.attachAdapters(ProductCellAdapter(width)) { cardProvider, listener ->
      val orientation = Orientation.HORIZONTAL
      // Looks up the theme by the key configured under "wishlistListCell". A missing or unknown
      // key falls back to Hypatia.
      val themeName = ThemeName.values().firstOrNull {
        it.key == vennConfig.infoConfig.listCellThemes["wishlistListCell"]
      } ?: ThemeName.Hypatia
      val cellConfig = vennConfig.theme.basketWishlist?.wishlistTab?.productCell?.options
      // If product cell options are configured, each unset flag counts as false. With no options
      // at all, the default enables add-to-basket and tags only.
      val supportedOptions = cellConfig?.let {
        ProductCardSupportedOptions(
            it.isAddToBasketEnabled ?: false,
            it.isAddToWishlistEnabled ?: false,
            it.isQuantityPickerEnabled ?: false,
            it.isTagsEnabled ?: false
        )
      } ?: ProductCardSupportedOptions(true, false, false, true)

      ProductListAdapter(
          style = themeName,
          orientation = orientation,
          productCardProvider = cardProvider,
          interactionListener = listener,
          options = supportedOptions
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_bookmarks, container, false)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    AppBarElevationBinder.bindElevationToRecycler(
        view.findViewById<AppBarLayout>(R.id.appBarLayout), view.findViewById(R.id.recyclerView))

    // This branch must match the one in showBookmarks, since that method feeds whichever adapter
    // is attached here.
    if (vennConfig.infoConfig.showBookmarkVariations) {
      BookmarkUtils.applyListPadding(view.findViewById<RecyclerView>(R.id.recyclerView), vennConfig, null, null, null)
      view.findViewById<RecyclerView>(R.id.recyclerView)
          .adapter = adapter
      view.findViewById<RecyclerView>(R.id.recyclerView)
          .layoutManager = LinearLayoutManager(context)
      // setPadding replaces all four sides. This leaves zero horizontal padding and 16dp top and
      // bottom, whatever applyListPadding set for padding.
      view.findViewById<RecyclerView>(R.id.recyclerView)
          .setPadding(0, 16.dpToPx, 0, 16.dpToPx)
    } else {
      val productAdapter = productAdapterWrapper.currentAdapter()
      BookmarkUtils.applyListPadding(view.findViewById<RecyclerView>(R.id.recyclerView), vennConfig, null, null, null)
      view.findViewById<RecyclerView>(R.id.recyclerView)
          .adapter = productAdapter

      // A list adapter gets a one-column grid. Any other adapter uses the row context's span
      // count.
      val spanCount = if (productAdapter is ProductListAdapter) {
        1
      } else {
        productCellRowContext.spanCount
      }
      val layoutManager = GridLayoutManager(context, spanCount)

      // The 12dp spacing decoration is added only for the list adapter, and only when list cell
      // spacing is enabled.
      if (productAdapter is ProductListAdapter) {
        if (vennConfig.infoConfig.hasListCellSpacing) {
          view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
              SpacingItemDecoration(12.dpToPx, EvenPositionFilter)
          )
        }
      }
      view.findViewById<RecyclerView>(R.id.recyclerView)
          .layoutManager = layoutManager
    }

    // valueOf throws if the stored name matches no HeaderStyle constant.
    val headerStyle =
        HeaderStyle.valueOf(fragmentStyleLazy.value)
    when (headerStyle) {
      HeaderStyle.UppercaseTitle -> {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
          navigationIcon = null
          setNavigationOnClickListener(null)
        }
      }
      HeaderStyle.BackButtonLowercaseTitle -> {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
          setNavigationIcon(R.drawable.ic_back)
          setNavigationOnClickListener { activity?.onBackPressed() }
        }
      }
      else -> {
        // Every style other than the two above hides both the app bar and the title bar.
        view.findViewById<View>(R.id.appBarLayout).visibility = View.GONE
        view.findViewById<View>(R.id.titleBarLayout).visibility = View.GONE
      }
    }

    // The title text is set for every header style, including those that hide the title bar.
    view.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.wishlist)

    // The subscription is held in createDestroyDisposables. Errors are received but produce no UI
    // change.
    createDestroyDisposables.add(
        bookmarksService.observeBookmarks().applySchedulers().subscribe(
            { bookmarks: List<ProductBookmark> ->
              showBookmarks(bookmarks)
            },
            { _ ->
            }
        )
    )
  }

  companion object {
    private const val BUNDLE_FRAGMENT_STYLE = "BUNDLE_FRAGMENT_STYLE"

    /**
     * Use this factory: it stores the style name that onViewCreated parses.
     */
    fun newInstance(fragmentStyle: HeaderStyle): BookmarksFragment {
      return BookmarksFragment().apply {
        arguments = bundleOf(BUNDLE_FRAGMENT_STYLE to fragmentStyle.name)
      }
    }
  }
}
