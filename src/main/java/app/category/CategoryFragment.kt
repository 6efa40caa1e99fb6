/*
 * Shows the products of one category in a grid, with the category id taken from the fragment
 * arguments. When the view is created, the progress bar is shown and the list and empty view are
 * hidden. The category is then fetched and run through three CategoryFragmentCallbacks stages,
 * indexed 0 to 2, switching between the main and io threads. The subscription lives until
 * onDestroy, which also resets the filter store and clears this category's filters.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.BookmarkUtils
import app.category2.CategoryRepository
import com.lazyoaf.android.R
import com.dorravex.model.Category
import app.config.StoreConfig
import discover.FilterSettingsStore
import app.filters3.FilterRepository
import app.images.ImagePreferenceContext
import javax.inject.Inject
import app.product.ProductQuery
import app.product.ProductsService
import app.product.ui.ProductPagedListAdapter
import app.product.ui.setupGridLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CategoryFragment : HiltCategoryFragmentBase() {

    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var categoriesService: CategoryRepository

    @Inject
    lateinit var filterState: FilterSettingsStore

    @Inject
    lateinit var filterOptionsServiceV2: FilterRepository

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var analyticsTracker: ImagePreferenceContext

    /**
     * Lazy, so the argument is read on first access. A missing or non-String argument throws
     * IllegalArgumentException with the key as its message.
     */
    val categoryId: String by lazy {
        val argument = arguments?.get(BUNDLE_CATEGORY_ID)
        argument as? String ?: throw IllegalArgumentException(BUNDLE_CATEGORY_ID)
    }
    val productItems = ProductPagedListAdapter()

    public var category: Category? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_product_results, container, false)

    /**
     * The isInitialized checks skip cleanup for fields that were never injected. The clearCategory
     * call may be the first read of the lazy categoryId.
     */
    override fun onDestroy() {
        if (this::filterState.isInitialized) {
            filterState.reset()
        }
        if (this::filterOptionsServiceV2.isInitialized) {
            filterOptionsServiceV2.clearCategory(categoryId)
        }
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("category")
        Timber.d("Showing category $categoryId")
        onCreate(savedInstanceState)

        val context = requireContext()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The column count comes from the injected ProductCellRowContext, which starts at 2.
        setupGridLayout(recyclerView, context, productItems, productCellRowContext.spanCount)
        BookmarkUtils.applyListPadding(recyclerView, vennConfig, null, null, null)

        // Loading state: only the progress bar is visible until the callbacks respond.
        requireView().findViewById<View>(R.id.productResultsProgressBar).isVisible = true
        recyclerView.isVisible = false
        requireView().findViewById<View>(R.id.noResultsView).isVisible = false

        // Fetch the category and chain the follow-up work; the subscription is tied to the fragment's disposables.
        // The repository answers in RxJava 3; the chain runs in RxJava 2 like the rest of the screen.
        val categoryObservable = Observable.fromPublisher(categoriesService.getCategory(categoryId).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CategoryFragmentCallbacks(this, 0))
            .observeOn(Schedulers.io())
        // Each emitted Category is wrapped in ProductQuery.Category and flat-mapped through
        // callback 1 on the io scheduler. The results return to the main thread for callback 2.
        // Errors are logged rather than rethrown.
        categoryObservable.map { ProductQuery.Category(it) }
            .flatMap(CategoryFragmentCallbacks(this, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CategoryFragmentCallbacks(this, 2))
            .doOnError { Timber.e(it) }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .let(createDestroyDisposables::add)
    }

    companion object {
        const val BUNDLE_CATEGORY_ID = "BUNDLE_CATEGORY_ID"
    }
}
