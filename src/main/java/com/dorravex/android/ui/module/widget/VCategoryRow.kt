/*
 * Shows a category row module: a header with a title and subtitle above a horizontal RecyclerView
 * of product cards, styled from a ModuleConfig. setup sets the root height, then calls
 * setupProductCells, which registers an adapter factory with productAdapterWrapper and gives the
 * wrapper's current adapter to the RecyclerView. It then applies the title, subtitle and
 * background attributes. When a category handle is present, one cached category fetch feeds two
 * subscriptions, one for the title text and one for the products. Both are kept in
 * compositeDisposable, which is cleared on detach. The lateinit services must be assigned before
 * setup runs.
 */
package com.dorravex.android.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.Dimension
import app.category2.CategoryRepository
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import com.dorravex.model.config.ProductListThemeProductCell
import app.config.StoreConfig
import app.startscreen.DensityUtils
import app.homepage.AppNavigator
import app.homepage.ClickHandler2
import app.homepage.FontTypefaceProvider
import app.imagemodule.CategoryRowListener
import app.imagemodule.ComponentLinearLayout
import app.imagemodule.ConfigSelectorFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.bookmarks.BookmarkUtils
import app.product.ProductsService
import app.product.list.ProductAdapterWrapper
import app.productlist.ProductListAdapter
import app.productlist.SpacingItemDecoration
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import timber.log.Timber
import app.ui.ProductCellAdapter
import app.ui.util.parseColorInt
import app.checkout.setHeight
import app.startscreen.toRxJava2

class VCategoryRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentLinearLayout(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    init {
        // Inflating with this as the parent adds the layout's children to this view, so the later
        // findViewById calls can find them.
        View.inflate(context, R.layout.view_v_category_row, this)
    }

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException; setup and setupProductCells read them.
     */
    lateinit var typefaces: FontTypefaceProvider
    lateinit var router: AppNavigator
    lateinit var productAdapterWrapper: ProductAdapterWrapper
    lateinit var vennConfig: StoreConfig
    lateinit var productsService: ProductsService
    lateinit var categoriesService: CategoryRepository

    /**
     * Holds the category subscriptions made in setup so they can be released when the view leaves
     * the window.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Builds the card adapter, then sets the decoration, padding, adapter and a horizontal layout
     * manager on the RecyclerView, in that order.
     */
    fun setupProductCells(fullWidth: Boolean, productCell: ProductListThemeProductCell?) {

        val adapter = ProductCellAdapter(Dimension.height, 8, 8)

        // attachAdapters receives a factory that turns a card provider and a click listener into a
        // ProductListAdapter with the layout, theme and options worked out below.
        productAdapterWrapper.attachAdapters(adapter) { cardProvider, clickListener ->
            val layoutWidth = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else CATEGORY_ROW_WIDTH
            val defaultLayoutParams =
                ViewGroup.MarginLayoutParams(layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    .apply {
                        setMargins(0, DensityUtils.dpToPxInt(8), 0, 0)
                    }

            val layoutParams = defaultLayoutParams

            // A style that matches no ThemeName key falls back to Hypatia; a missing style yields
            // null, which passes the choice on to the store config.
            val vennTheme = productCell?.style?.let { themeName ->
                ThemeName.values().firstOrNull { it.key == themeName } ?: ThemeName.Hypatia
            }

            // Without a theme on the cell, the grid cell theme from the store config is used
            val theme: ThemeName = vennTheme ?: vennConfig.let { config ->
                ThemeName.values().firstOrNull {
                    // If no ThemeName key equals the configured grid cell theme, Hypatia is used
                    // here too.
                    it.key == config.infoConfig.themes["productGridCell"]
                } ?: ThemeName.Hypatia
            }

            // Each unset option takes its default: add to basket true, tags true, wishlist false,
            // quantity picker true. With no options object at all, the same four defaults apply.
            val supportedOptions = productCell?.options?.let {
                ProductCardSupportedOptions(
                    canAddToBasket = it.isAddToBasketEnabled ?: true,
                    shouldDisplayTags = it.isTagsEnabled ?: true,
                    canAddToWishlist = it.isAddToWishlistEnabled ?: false,
                    canUpdateQuantity = it.isQuantityPickerEnabled ?: true
                )
            } ?: ProductCardSupportedOptions(canAddToBasket = true, shouldDisplayTags = true, canAddToWishlist = false, canUpdateQuantity = true)
            ProductListAdapter(
                cardProvider,
                Orientation.VERTICAL,
                clickListener,
                theme,
                layoutParams,
                supportedOptions
            )
        }

        // The predicate always returns true, so the spacing applies to every item.
        if (vennConfig.infoConfig.productSpacingEnabled) {
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                SpacingItemDecoration(ProductAdapterWrapper.ITEM_SPACING) { _, _, _ -> true }
            )
        }

        BookmarkUtils.applyListPadding(
            findViewById<RecyclerView>(R.id.recyclerView),
            vennConfig,
            0,
            8,
            null
        )
        // Read after attachAdapters, so the RecyclerView gets the adapter the wrapper holds at
        // this point.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = productAdapterWrapper.currentAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(findViewById<RecyclerView>(R.id.recyclerView).context, RecyclerView.HORIZONTAL, false)

    }

    /**
     * Shows or hides the row's header (title and subtitle); a non-null title replaces the title
     * text.
     */
    fun configureHeader(isVisible: Boolean, title: String?) {
        // GONE also removes the header views from layout, so they take no space.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.titleTextView).visibility = visibility
        findViewById<TextView>(R.id.subtitleTextView).visibility = visibility
        // A null title keeps whatever text the title view already shows.
        title?.let { findViewById<TextView>(R.id.titleTextView).text = it }
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for later additions.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // The config height is in dp and is converted to pixels for the root layout.
        moduleConfig.height?.let { height ->
            findViewById<ConstraintLayout>(R.id.rootLayout).setHeight(DensityUtils.dpToPxInt(height))
        }
        val attribute = moduleConfig.attributes
        setupProductCells(attribute.fullWidth ?: false, attribute.productCell)
        attribute.titleAllCaps?.let {
            findViewById<TextView>(R.id.titleTextView).setAllCaps(it)
        }
        attribute.titleFont?.let { vFont ->
            typefaces.getTypefaceByName(vFont)?.let {
                findViewById<TextView>(R.id.titleTextView).typeface = it
            }
        }
        attribute.titleSize?.let {
            findViewById<TextView>(R.id.titleTextView).textSize = it.toFloat()
            // A title size of 0 also hides the title view; sizes are set in the TextView's default
            // unit, sp.
            if (it == 0) {
                findViewById<TextView>(R.id.titleTextView).visibility = View.GONE
            }
        }
        attribute.titleColor?.hex?.let {
            findViewById<TextView>(R.id.titleTextView).setTextColor(it.parseColorInt())
        }

        attribute.subtitleSize?.let {
            findViewById<TextView>(R.id.subtitleTextView).textSize = it.toFloat()
            // As with the title, a subtitle size of 0 hides the subtitle view.
            if (it == 0) {
                findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
            }
        }
        attribute.subtitleColor?.let {
            findViewById<TextView>(R.id.subtitleTextView).setTextColor(it.hex.parseColorOrBlack())
        }
        attribute.subtitleFont?.let { vFont ->
            typefaces.getTypefaceByName(vFont)?.let {
                findViewById<TextView>(R.id.subtitleTextView).typeface = it
            }
        }
        attribute.subtitleAllCaps?.let {
            findViewById<TextView>(R.id.subtitleTextView).setAllCaps(it)
        }

        attribute.backgroundColor?.hex?.let {
            findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(it.parseColorInt())
        }
        attribute.categoryHandle?.let { config ->
            findViewById<TextView>(R.id.subtitleTextView).setOnClickListener(ClickHandler2(this, config))
            // One request serves the title and the products.
            val fetched = categoriesService.fetchCategoryByHandle(config).toRxJava2().cache()
            // Each emitted category makes the whole row visible before its name is passed on to
            // set the title.
            val category = fetched
                .doOnNext { visibility = View.VISIBLE }
                .map { it.name }
            // Failures while loading the title are only logged; the row stays as it was.
            DensityUtils.applyDefaultSchedulers(category)
                .subscribe({ findViewById<TextView>(R.id.titleTextView).text = it }, { Timber.e(it) })
                .addTo(compositeDisposable)
            // The category's products fill the row.
            DensityUtils.applyDefaultSchedulers(
                fetched.flatMap(CategoryRowListener(this, 1))
            ).subscribe(CategoryRowListener(this, 2), ConfigSelectorFunction.CategoryRowErrorHandler)
                .addTo(compositeDisposable)
        }
    }

    companion object {
        /**
         * Computed once, when the companion object is first used.
         */
        val CATEGORY_ROW_WIDTH = DensityUtils.dpToPxInt(180)

        @JvmStatic
        fun logError(error: Throwable) {
            Timber.e(error)
        }
    }

}
