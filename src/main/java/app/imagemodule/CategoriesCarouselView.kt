package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category2.CategoryRepository
import app.checkout.setHeight
import app.config.StoreConfig
import io.reactivex.rxkotlin.addTo
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.ui.CategoryCellAdapter
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_categories_carousel.view.*
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

class CategoriesCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 3), ScreenModule {

    @Inject lateinit var categoriesService: CategoryRepository

    @Inject lateinit var vennConfig: StoreConfig

    private val adapter = CategoryCellAdapter()

    // Holds every subscription made in setup so they can be cancelled together when the view
    // leaves the window.
    private val compositeDisposable = CompositeDisposable()

    init {
        inflate(context, R.layout.view_v_categories_carousel, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    }

    override fun onVisible() {
        ScreenModule.ScreenModuleVisibilityLog.logVisible(this)
    }

    override fun onHidden() {
        ScreenModule.ScreenModuleVisibilityLog.logHidden(this)
    }

    override fun onDetachedFromWindow() {
        // Disposed before the super call so no callback reaches the adapter after detach.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.height?.toInt()?.let { height ->
            carouselLayout.setHeight(DensityUtils.dpToPxInt(height))
        }

        // The cells are bound with this module's config.
        adapter.moduleConfig = moduleConfig
        val categoryIds = moduleConfig.attributes.categoryIds
        // Results are filtered to enabled categories that were asked for, then ordered to match
        // the configured id order; unknown ids drop out.
        categoriesService.getCategories(categoryIds)
            .applySchedulers()
            .subscribe(
                { categories ->
                    adapter.categories = categories
                        .filter { it.enabled && categoryIds.contains(it.id) }
                        .sortedBy { categoryIds.indexOf(it.id) }

                    // The whole list is replaced, so a full refresh is needed.
                    adapter.notifyDataSetChanged()
                },
                ::logError,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ).addTo(compositeDisposable)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun logError(error: Throwable) {
            Timber.e(error)
        }
    }
}
