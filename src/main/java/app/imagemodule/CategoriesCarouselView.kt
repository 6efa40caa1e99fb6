package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category2.CategoryRepository
import app.checkout.setHeight
import app.config.StoreConfig
import app.core.addTo
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.ui.CategoryCellAdapter
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_categories_carousel.view.*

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
    private val compositeDisposable = xk.a_2(0)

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
        compositeDisposable.c()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.height?.toInt()?.let { height ->
            carouselLayout.setHeight(DensityUtils.dpToPx(height))
        }

        val categoryIds = moduleConfig.attributes.categoryIds
        // Results are filtered to enabled categories that were asked for, then ordered to match
        // the configured id order; unknown ids drop out.
        categoriesService.getCategories(categoryIds)
            .applySchedulers()
            .v(
                { categories ->
                    adapter.categories = categories
                        .filter { it.enabled && categoryIds.contains(it.id) }
                        .sortedBy { categoryIds.indexOf(it.id) }

                    // The whole list is replaced, so a full refresh is needed.
                    adapter.notifyDataSetChanged()
                },
                ::logError,
                bl.a_2.c,
                bl.a_2.d
            ).addTo(compositeDisposable)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun logError(error: Throwable) {
            qo.a_2.b.c(error)
        }
    }
}
