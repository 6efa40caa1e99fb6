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
import app.dispatch2.DispatchCallback
import grid.setupGridLayout
import discover.HiltNostoActivityBase
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlowable
import timber.log.Timber
import options.ProductCellOptions
import padding.applyPaddingWithDefaults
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
     * Required extra: a missing value, or one that is not a String, throws
     * IllegalArgumentException on first access, with the key as the message.
     */
    private val titleExtra: String by lazy {
        val extra = intent?.extras?.get("TITLE_EXTRA")
        requireNotNull(extra as? String) { "TITLE_EXTRA" }
    }
    private val nostoTypeExtra: String by lazy {
        val extra = intent?.extras?.get("NOSTO_TYPE_EXTRA")
        requireNotNull(extra as? String) { "NOSTO_TYPE_EXTRA" }
    }
    /**
     * Optional extra: absent or non-String values become null, which onCreate turns into an empty
     * tag list.
     */
    private val nostoTagExtra: String? by lazy {
        intent?.extras?.get("NOSTO_TAG_EXTRA") as? String
    }

    val productCellConfig = ProductCellAdapter(
        imageRatio = Dimension.width,
        formattedPriceText = null,
        options = ProductCellOptions(scope = "influenced_by_nosto")
    )

    /**
     * Constant names are the accepted values of NOSTO_TYPE_EXTRA; renaming one changes what
     * callers must send.
     */
    enum class NostoType {
        TrendingNow,
        Recommended
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the lazy extras here forces them, so a missing title or type fails with
        // IllegalArgumentException before any layout is set.
        Timber.d("Showing nosto products, title: $titleExtra, type: $nostoTypeExtra, tag: $nostoTagExtra")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_results)

        findViewById<TextView>(R.id.titleTextView).text = titleExtra
        findViewById<TextView>(R.id.hiddenTitleTextView).text = titleExtra
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<RowsColumnsButtonView>(R.id.toggleStyleButton).setOnClickListener {
            // Only the shared row context is updated here; the grid was built with the mode read
            // at setup time.
            productCellRowContext.displayMode = (it as RowsColumnsButtonView).rowsColumnsState
        }

        findViewById<RecyclerView>(R.id.recyclerView).applyPaddingWithDefaults(vennConfig)

        findViewById<RecyclerView>(R.id.recyclerView).setupGridLayout(
            context = this,
            productCellConfig = productCellConfig,
            rowContext = productCellRowContext.displayMode
        )

        // A missing or blank tag means no tag filter.
        val tags = nostoTagExtra
            ?.takeIf { it.isNotBlank() }
            ?.let { listOf(it) }
            ?: emptyList()

        // valueOf throws IllegalArgumentException unless the extra matches an enum constant name
        // exactly, including case, so callers must pass "TrendingNow" or "Recommended".
        val productsQuery = when (NostoType.valueOf(nostoTypeExtra)) {
            NostoType.TrendingNow -> ProductQuery.TrendingQuery(tags)
            NostoType.Recommended -> ProductQuery.RecommendedQuery(tags)
        }

        val productsFlowable = productsService
            .observeProducts(productsQuery)
            .asFlowable()

        // The subscription is held in compositeDisposable so it can be released with the activity;
        // errors are only printed, leaving the list as it was.
        compositeDisposable.add(
            productsFlowable
                .toObservable()
                .applySchedulers()
                .subscribe(DispatchCallback(this), { error -> error.printStackTrace() })
        )
    }
}
