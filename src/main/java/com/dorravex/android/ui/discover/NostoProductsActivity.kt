/*
 * Shows a product grid for one of two query kinds, chosen by intent extras, with the title taken
 * from another extra. onCreate first reads and checks the extras. It then inflates the shared
 * product results layout, wires the back and layout-toggle buttons and the grid, builds a
 * ProductQuery from the type and the optional tag, and subscribes to productsService. Each emitted
 * list either replaces the adapter's products and shows results or, when empty, shows the
 * no-results state.
 */
package com.dorravex.android.ui.discover

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.RowsColumnsButtonView

import app.ui.ProductCellAdapter
import app.appbar.AppBarElevationBinder
import app.category.ProductCellRowContext
import app.config.StoreConfig
import app.base.Dimension
import app.account.ProductListVisibility
import discover.NostoProductsClickListener
import app.bookmarks.BookmarkUtils
import app.product.ui.setupGridLayout
import discover.HiltNostoActivityBase
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlowable
import timber.log.Timber
import app.product.options.ProductCellOptions
import app.product.ProductQuery
import app.product.ProductsService
import app.startscreen.applySchedulers

class NostoProductsActivity : HiltNostoActivityBase() {

    companion object

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    /**
     * Read on first access. A missing or non-String TITLE_EXTRA makes requireNotNull throw
     * IllegalArgumentException with the key name as its message.
     */
    private val titleExtra: String by lazy {
        val extra = intent?.extras?.get("TITLE_EXTRA")
        requireNotNull(extra as? String) { "TITLE_EXTRA" }
    }
    /**
     * Must hold the exact name of a NostoType constant, because onCreate passes it to
     * NostoType.valueOf.
     */
    private val nostoTypeExtra: String by lazy {
        val extra = intent?.extras?.get("NOSTO_TYPE_EXTRA")
        requireNotNull(extra as? String) { "NOSTO_TYPE_EXTRA" }
    }
    /**
     * Optional: a missing or non-String value yields null rather than an error.
     */
    private val nostoTagExtra: String? by lazy {
        intent?.extras?.get("NOSTO_TAG_EXTRA") as? String
    }

    /**
     * Cells match the grid's width and have no minimum width. This one instance is attached by
     * setupGridLayout and later filled by the subscription.
     */
    val productCellConfig = ProductCellAdapter(
        matchDirection = Dimension.width,
        minWidth = null,
        productCellConfig = ProductCellOptions(scope = "influenced_by_nosto")
    )

    enum class NostoType {
        TrendingNow,
        Recommended
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Building this message reads all three extras, so a missing required extra throws here,
        // before super.onCreate runs.
        Timber.d("Showing nosto products, title: $titleExtra, type: $nostoTypeExtra, tag: $nostoTagExtra")

        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_product_results)

        findViewById<TextView>(R.id.titleTextView).text = titleExtra
        findViewById<TextView>(R.id.hiddenTitleTextView).text = titleExtra
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<RowsColumnsButtonView>(R.id.toggleStyleButton).setOnClickListener(NostoProductsClickListener(this, 1))

        BookmarkUtils.applyListPadding(findViewById<RecyclerView>(R.id.recyclerView), vennConfig, null, null, null)

        setupGridLayout(findViewById(R.id.recyclerView), this, productCellConfig, productCellRowContext.spanCount)

        // A missing or blank tag means no tag filter.
        val tags = nostoTagExtra
            ?.takeIf { it.isNotBlank() }
            ?.let { listOf(it) }
            ?: emptyList()

        // valueOf is case-sensitive and throws for any other string. For example, "TrendingNow"
        // with tag "sale" gives ProductQuery.TrendingNow(listOf("sale")).
        val productsQuery = when (NostoType.valueOf(nostoTypeExtra)) {
            NostoType.TrendingNow -> ProductQuery.TrendingNow(tags)
            NostoType.Recommended -> ProductQuery.Recommended(tags)
        }

        val productsFlowable = productsService
            .observeProducts(productsQuery)
            .asFlowable()

        // The subscription is held in createDestroyDisposables so it is released with the activity;
        // errors are only printed, leaving the list as it was.
        createDestroyDisposables.add(
            productsFlowable
                .toObservable()
                .applySchedulers()
                .subscribe({ products ->
                    if (products.isEmpty()) {
                        ProductListVisibility.showNoResults(this)
                    } else {
                        // The whole list is replaced and notifyDataSetChanged redraws every cell,
                        // so each emission fully supersedes the previous one.
                        productCellConfig.products = products
                        productCellConfig.notifyDataSetChanged()
                        ProductListVisibility.showResults(this)
                    }
                }, { error -> error.printStackTrace() })
        )
    }
}
