/*
 * Shows a grid of products for the category named in the module config. setup colours the view,
 * fetches the category, turns it into products through CategoryProductsLoader and hands them to
 * ProductGridConsumer. The subscription is held in compositeDisposable, which onDetachedFromWindow
 * clears so that a load still in flight does not reach a view that has left the window.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import app.blog.ui.ProductGridConsumer
import app.category2.CategoryRepository
import timber.log.Timber
import app.product.ProductsService
import app.productgrid.CategoryProductsLoader
import app.startscreen.applySchedulers
import app.startscreen.toRxJava2
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ProductGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 13), ScreenModule {

    @Inject lateinit var productsService: ProductsService
    @Inject lateinit var categoriesService: CategoryRepository


    private val compositeDisposable = CompositeDisposable()

    init {
        inflate(context, R.layout.view_v_product_grid, this)
    }

    override fun onDetachedFromWindow() {
        // clear rather than dispose keeps the container usable, so a later setup can add new
        // subscriptions.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        val themeConfig = moduleConfig.attributes
        themeConfig.backgroundColor?.hex?.let {
            setBackgroundColor(it.parseColorOrBlack())
        }
        // productCount, or 10 when unset, is the value ProductGridConsumer receives alongside this
        // view.
        val span = themeConfig.productCount ?: 10
        // Without a categoryId nothing is fetched and the grid keeps its inflated content; a
        // failed fetch is only logged.
        themeConfig.categoryId?.let {
            categoriesService
                .getCategory(it)
                .toRxJava2()
                .flatMap(CategoryProductsLoader(this))
                .applySchedulers()
                .subscribe(ProductGridConsumer(this, span), { error -> Timber.e(error) })
                .addTo(compositeDisposable)
        }
    }

    companion object {
        // Columns the grid fills in turn.
        const val DEFAULT_SPAN = 2

        @JvmStatic
        fun logError(error: Throwable) {
            Timber.e(error)
        }
    }
}
