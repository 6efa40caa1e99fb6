package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import app.checkout.setHeight
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.bookmarks.applyPaddingWithDefaults
import app.bookmarks.BookmarksService
import app.homepage.AppNavigator
import app.homepage.FontTypefaceProvider
import app.productlist.SpacingItemDecoration
import app.product.list.AdapterProviderFunction
import app.product.list.ProductAdapterWrapper
import app.ui.ProductCellAdapter
import app.ui.IntParser
import app.ui.util.ScreenModule
import app.config.StoreConfig
import app.dispatch2.DispatchCallback
import app.base.Dimension
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_bookmarks_row.view.*
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

class BookmarksRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 2), ScreenModule {

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var productAdapterWrapper: ProductAdapterWrapper

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var bookmarksService: BookmarksService

    // Holds the bookmark subscription so it can be dropped when the view leaves the window.
    private val compositeDisposable = CompositeDisposable()

    init {
        // The layout must be inflated first, because recyclerView and rootLayout below come from
        // it.
        inflate(getContext(), R.layout.view_v_bookmarks_row, this)

        // The adapter is configured before it is attached, so the list shows cells of the set size
        // and margins from the start.
        productAdapterWrapper.attachAdapters(
            ProductCellAdapter(
                Dimension.height,
                8,
                8
            ), AdapterProviderFunction(productAdapterWrapper)
        )

        recyclerView.adapter = productAdapterWrapper.currentAdapter()
        // A horizontal row shown in reading order, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

        // Spacing is added only when the config asks for it, so rows otherwise stay flush.
        if (vennConfig.infoConfig.hasItemSpacing) {
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    ProductAdapterWrapper.ITEM_SPACING,
                    RecyclerTrueFunction
                )
            )
        }

        recyclerView.applyPaddingWithDefaults(vennConfig, 8, 8)
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops bookmark updates from reaching a detached view; it runs before
        // super so no emission lands midway.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // A missing height leaves the layout's own height in place; the config value is in dp and
        // converted to pixels.
        val height = moduleConfig.height
        if (height != null) {
            rootLayout.setHeight(DensityUtils.dpToPxInt(height))
        }

        // The background is set only when the style gives a hex colour.
        moduleConfig.attributes.background?.hex?.let { hex ->
            val color = IntParser.parseInt(hex)
            rootLayout.setBackgroundColor(color)
        }

        // Each setup call adds another subscription, and all of them are disposed together on
        // detach.
        val subscription =
            bookmarksService.observeBookmarks()
                .applySchedulers()
                .subscribe(DispatchCallback(this), SwitchFunction.BookmarksErrorHandler)
        subscription.addTo(compositeDisposable)
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun logError(e: Throwable) {
            Timber.e(e)
        }
    }

}
