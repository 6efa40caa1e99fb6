package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import app.category2.CategoryRepository
import io.reactivex.rxkotlin.addTo
import app.startscreen.applySchedulers
import app.ui.IntParser
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_category_grid.view.*
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

/**
 * Shows the categories configured for the module.
 */
class CategoryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 4), ScreenModule {

    @Inject lateinit var categoriesService: CategoryRepository

    private val compositeDisposable = CompositeDisposable()

    init {
        inflate(context, R.layout.view_v_category_grid, this)
    }

    override fun onVisible() {
        ScreenModule.ScreenModuleVisibilityLog.logVisible(this)
    }

    override fun onHidden() {
        ScreenModule.ScreenModuleVisibilityLog.logHidden(this)
    }

    override fun onDetachedFromWindow() {
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        val attributes = moduleConfig.attributes

        attributes.backgroundColor?.hex?.let {
            // The hex value goes through IntParser here, unlike the other modules that use
            // parseColorOrBlack.
            val backgroundColor = IntParser.parseInt(it)
            rootLayout.setBackgroundColor(backgroundColor)
        }

        val categoryIds = attributes.gridCategoryIds

        // Filtering and ordering follow the configured grid ids, so the displayed order matches
        // the config and unknown or disabled categories are dropped.
        categoriesService.getCategories(categoryIds)
            .applySchedulers()
            .subscribe(
                { categories ->
                    val configs = categories
                        .filter { it.enabled && attributes.gridCategoryIds.contains(it.id) }
                        .sortedBy {attributes.gridCategoryIds.indexOf(it.id)}

                    // An unknown display mode shows neither recycler view; only "list", "grid" and
                    // "full grid" are handled.
                    when (attributes.displayMode) {
                        "list" -> {
                            gridRecyclerView.isVisible = true
                            allItemsRecyclerView.isVisible = false

                            val adapter = ImageGridAdapter()
                            adapter.categories = configs
                            gridRecyclerView.adapter = adapter
                            gridRecyclerView.layoutManager =
                                LinearLayoutManager(context)
                            adapter.notifyDataSetChanged()
                        }

                        "grid" -> {
                            gridRecyclerView.isVisible = true
                            allItemsRecyclerView.isVisible = false

                            val adapter = ImageGridAdapter()
                            adapter.categories = configs
                            gridRecyclerView.adapter = adapter
                            gridRecyclerView.layoutManager =
                                GridLayoutManager(context, 2)
                            adapter.notifyDataSetChanged()
                        }

                        "full grid" -> {
                            allItemsRecyclerView.isVisible = true
                            gridRecyclerView.isVisible = false

                            val adapter = ImageGridFullAdapter()
                            adapter.categories = configs
                            allItemsRecyclerView.adapter = adapter

                            // Three columns where every fourth item spans two; for example
                            // positions 0, 4 and 8 are wide.
                            val gridLayoutManager = GridLayoutManager(context, 3)
                            gridLayoutManager.spanSizeLookup =
                                object : SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // The bitwise test equals position % 4 == 0 for the
                                        // non-negative positions RecyclerView passes.
                                        return if ((position and 3) == 0) 2 else 1
                                    }
                                }
                            allItemsRecyclerView.layoutManager = gridLayoutManager
                            adapter.notifyDataSetChanged()
                        }
                    }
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
