/*
 * Shows search results for a term passed as a required intent extra. onCreate sets the screen
 * name, logs a search analytics event with the term, inflates the shared product results layout,
 * and wires the back button, the layout-toggle button and the paged grid. It then subscribes to
 * productsService for ProductQuery.Search of the term. Each emitted list goes to bindProducts
 * along with the list, progress and no-results views, so this activity does no empty-list
 * branching of its own.
 */
package com.dorravex.android.ui.discover

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.RowsColumnsButtonView

import app.core.AnalyticsTracker
import app.appbar.AppBarElevationBinder
import app.category.ProductCellRowContext
import app.config.StoreConfig
import app.bookmarks.BookmarkUtils
import app.product.ui.ProductPagedListAdapter
import app.product.ui.bindProducts
import app.product.ui.setupGridLayout
import discover.HiltSearchActivity
import discover.SearchActivityClickListener
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlowable
import timber.log.Timber
import app.product.ProductQuery
import app.product.ProductsService
import app.startscreen.applySchedulers

class SearchActivity : HiltSearchActivity() {

    companion object

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    /**
     * A paged adapter. It is attached by setupGridLayout and is not passed to bindProducts, which
     * receives the RecyclerView instead.
     */
    val productCellConfig = ProductPagedListAdapter()

    /**
     * Read on first access. A missing or non-String SEARCH_TERM_EXTRA makes requireNotNull throw
     * IllegalArgumentException with the key name as its message.
     */
    private val searchTermExtra: String by lazy {
        val extra = intent?.extras?.get("SEARCH_TERM_EXTRA")
        requireNotNull(extra as? String) { "SEARCH_TERM_EXTRA" }
    }

    /** The term searched for, read from the required extra. */
    val searchTerm: String get() = searchTermExtra

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the name is already set when the base class's onCreate
        // runs.
        setScreenName("search")
        super.onCreate(savedInstanceState)

        // This is the first read of the search term, so a missing extra fails here, before any
        // layout is set. For example, the term "boots" logs a search event with search_term=boots.
        analytics.logEvent("search", bundleOf("search_term" to searchTermExtra))

        Timber.d("Showing search $searchTermExtra")
        setContentView(R.layout.activity_product_results)

        findViewById<TextView>(R.id.titleTextView).setText(R.string.results)
        findViewById<TextView>(R.id.hiddenTitleTextView).setText(R.string.results)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<RowsColumnsButtonView>(R.id.toggleStyleButton).setOnClickListener(SearchActivityClickListener(this, 1))

        BookmarkUtils.applyListPadding(findViewById<RecyclerView>(R.id.recyclerView), vennConfig, null, null, null)

        setupGridLayout(findViewById(R.id.recyclerView), this, productCellConfig, productCellRowContext.spanCount)

        // The same term drives both this subscription and the query rebuilt inside doOnNext.
        val productsFlowable = productsService
            .observeProducts(ProductQuery.Search(searchTermExtra))
            .asFlowable()

        createDestroyDisposables.add(
            productsFlowable
                .toObservable()
                .applySchedulers()
                .doOnNext { products ->
                    // The query is rebuilt from the search term, so it reflects the term at
                    // delivery time.
                    bindProducts(
                        ProductQuery.Search(searchTermExtra),
                        products,
                        productsService,
                        findViewById<RecyclerView>(R.id.recyclerView),
                        findViewById<ProgressBar>(R.id.productResultsProgressBar),
                        findViewById<TextView>(R.id.noResultsView),
                    )
                }
                .doOnError { error -> error.printStackTrace() }
                .subscribe()
        )
    }
}
