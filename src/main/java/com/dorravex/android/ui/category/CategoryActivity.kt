/*
 * Shows a product grid for the one category whose id comes in the launching intent. onCreate first
 * builds the screen: grid layout, header buttons, title or logo, background colour, and a loading
 * state with only the progress bar showing. It then subscribes to the category repository. Each
 * category it emits is passed to CategoryCallbacks, turned into a ProductQuery.Category,
 * flat-mapped through another CategoryCallbacks, and handed to a third on the main thread.
 * onDestroy resets the shared filter settings and the filter repository's state for this category
 * id.
 */
package com.dorravex.android.ui.category

import android.os.Bundle
import android.view.View
import app.appbar.AppBarElevationBinder
import app.bookmarks.BookmarkUtils
import app.category.CategoryCallbacks
import app.category.CategoryClickListener
import app.category.HiltCategoryActivityBase
import app.category.ProductCellRowContext
import app.checkout.findMenuItemById
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.product.ProductQuery
import app.product.ProductsService
import app.product.ui.ProductPagedListAdapter
import app.product.ui.setupGridLayout
import app.ui.util.parseColorOrBlack
import app.category2.CategoryRepository
import com.lazyoaf.android.R
import com.dorravex.model.Category
import discover.FilterSettingsStore
import app.filters3.FilterRepository
import app.images.ImagePreferenceContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_product_results.*
import timber.log.Timber
class CategoryActivity : HiltCategoryActivityBase() {

    @Inject
    lateinit var productRepository: ProductsService

    @Inject
    lateinit var categoriesService: CategoryRepository

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var filterState: FilterSettingsStore

    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    @Inject
    lateinit var listingService: ImagePreferenceContext

    @Inject
    lateinit var filterOptionsServiceV2: FilterRepository

    /**
     * Read lazily from the intent extras. If the extra is missing or not a String, it throws
     * IllegalArgumentException with the extra's key as the message. The log line in onCreate reads
     * it before super.onCreate, so a bad intent fails right at start.
     */
    val categoryId: String by lazy {
        intent?.extras?.get(CATEGORY_ID_EXTRA) as? String ?: throw IllegalArgumentException(
            CATEGORY_ID_EXTRA,
        )
    }

    // Optional title shown instead of the category's own name
    private val titleOverride: String? by lazy { intent?.extras?.get(TITLE_OVERRIDE_EXTRA) as? String }
    private val adapter = ProductPagedListAdapter()
    var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("category")
        Timber.d("Showing category $categoryId")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_results)

        noResultsView.visibility = View.GONE
        productResultsProgressBar.visibility = View.VISIBLE
        setupGridLayout(recyclerView, this, adapter, productCellRowContext.spanCount)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)
        backButton.setOnClickListener(CategoryClickListener(this, 0))
        BookmarkUtils.applyListPadding(recyclerView, vennConfig, null, null, productCellRowContext.spanCount)

        // When sorting is disabled, the sort button keeps its layout visibility and gets no click
        // listener.
        if (vennConfig.infoConfig.sortEnabled) {
            sortButton.visibility = View.VISIBLE
            sortButton.setOnClickListener(CategoryClickListener(this, 1))
        }

        recyclerView.setBackgroundColor(parseColorOrBlack(vennConfig.theme.productListBackgroundColor.hex))
        toggleStyleButton.setOnClickListener(CategoryClickListener(this, 2))
        // Exactly one of the title text and the logo is visible, chosen by showLogoInHeader.
        titleTextView.visibility = if (vennConfig.infoConfig.showLogoInHeader) View.GONE else View.VISIBLE
        logoImageView.visibility = if (vennConfig.infoConfig.showLogoInHeader) View.VISIBLE else View.GONE


        // Looks up the menu item for this category id in the config. If there is no item or it has
        // no title, updateTitle is not called and the title stays as it is.
        findMenuItemById(vennConfig.infoConfig, categoryId)?.title?.also(::updateTitle)

        // Loading state: progress bar shown, grid and no-results view hidden.
        productResultsProgressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noResultsView.visibility = View.GONE

        // Steps alternate threads: the first and last callbacks touch views on the main thread,
        // while the mapping and the flatMap run on io. The subscription is tied to
        // createDestroyDisposables, so it ends with the activity.
        // The repository answers in RxJava 3; the chain runs in RxJava 2 like the rest of the screen.
        Observable.fromPublisher(categoriesService.getCategory(categoryId).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CategoryCallbacks(this, 0))
            .observeOn(Schedulers.io())
            .map { ProductQuery.Category(it) }
            .flatMap(CategoryCallbacks(this, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CategoryCallbacks(this, 2))
            .doOnError { Timber.e(it) }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(createDestroyDisposables)
    }

    /**
     * Filter state is cleared before super.onDestroy. The categoryId read here was already
     * resolved in onCreate.
     */
    override fun onDestroy() {
        filterState.reset()
        filterOptionsServiceV2.clearCategory(categoryId)
        super.onDestroy()
    }

    /**
     * Whenever titleOverride is present it wins over the category name. For example, with override
     * "Sale" and name "Shoes", both title views show "Sale". The visible and the hidden title
     * always get the same text.
     */
    fun updateTitle(categoryName: String) = when (titleOverride) {
        null -> {
            titleTextView.text = categoryName
            hiddenTitleTextView.text = categoryName
        }
        else -> {
            titleTextView.text = titleOverride
            hiddenTitleTextView.text = titleOverride
        }
    }

    /**
     * Intent extra keys. The category id is required, and the title override is optional.
     */
    companion object {
        const val CATEGORY_ID_EXTRA = "CATEGORY_ID_EXTRA"
        const val TITLE_OVERRIDE_EXTRA = "TITLE_OVERRIDE_EXTRA"
    }
}
