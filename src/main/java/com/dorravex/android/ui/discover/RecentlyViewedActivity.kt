/*
 * Shows the recently viewed products as a grid under an upper-cased, localized title. onCreate
 * inflates the shared product results layout and wires the back button, the layout-toggle button
 * and the grid. It then subscribes to productsService for ProductQuery.RecentlyViewed. Each
 * emitted list either refills the adapter and shows results or shows the no-results state. The
 * subscription is released through createDestroyDisposables together with the activity.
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
import discover.RecentlyViewedClickListener
import app.bookmarks.BookmarkUtils
import app.product.ui.setupGridLayout
import discover.HiltNostoProductsActivity
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlowable
import timber.log.Timber
import app.product.ProductQuery
import app.product.ProductsService
import app.startscreen.applySchedulers

class RecentlyViewedActivity : HiltNostoProductsActivity() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    /**
     * Cells match the grid's width. This instance is both attached by setupGridLayout and filled
     * by the subscription below.
     */
    val productCellConfig = ProductCellAdapter(Dimension.width)

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Showing recently viewed")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_results)

        // Upper-casing uses the device's default locale, so locale-specific case rules apply. Both
        // title views get the same text.
        findViewById<TextView>(R.id.titleTextView).text = getString(R.string.recently_viewed).uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.hiddenTitleTextView).text = getString(R.string.recently_viewed).uppercase(Locale.getDefault())
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<RowsColumnsButtonView>(R.id.toggleStyleButton).setOnClickListener(RecentlyViewedClickListener(this, 1))

        // Padding and grid setup target the same recyclerView that was looked up above.
        BookmarkUtils.applyListPadding(findViewById<RecyclerView>(R.id.recyclerView), vennConfig, null, null, null)

        setupGridLayout(findViewById(R.id.recyclerView), this, productCellConfig, productCellRowContext.spanCount)

        val productsFlowable = productsService
            .observeProducts(ProductQuery.RecentlyViewed)
            .asFlowable()

        // Every emission, not just the first, replaces the whole list. Errors are only printed and
        // leave the last shown state in place.
        createDestroyDisposables.add(
            productsFlowable
                .toObservable()
                .applySchedulers()
                .subscribe({ products ->
                    // An empty list shows no results without touching the adapter.
                    if (products.isEmpty()) {
                        ProductListVisibility.showNoResults(this)
                    } else {
                        // Products are assigned before notifyDataSetChanged so that the redraw
                        // reads the new list, and results are shown only after that.
                        productCellConfig.products = products
                        productCellConfig.notifyDataSetChanged()
                        ProductListVisibility.showResults(this)
                    }
                }, { error -> error.printStackTrace() })
        )
    }
}
