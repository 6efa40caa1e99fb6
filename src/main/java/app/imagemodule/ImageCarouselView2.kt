/*
 * Image carousel module that builds its items from the config's image URLs and can append related
 * products from the surrounding product view model. It shows the items either as pages in a
 * ViewPager or in a horizontal RecyclerView. setup turns the attributes into
 * VImageCarouselImageConfig items and hides the whole view when there are none. It then applies
 * height and aspect ratio and binds the chosen widget. In paging mode with autoScroll, an interval
 * timer calls scrollNext, which skips while dragState is set. That timer lives in
 * compositeDisposable, which is cleared on detach.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.setAspectRatio
import app.checkout.setHeight
import app.config.CoroutineScopeProvider
import io.reactivex.rxkotlin.addTo
import app.product.ProductsService
import app.productview.state.ProductViewState
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_image_carousel.view.*
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

@AndroidEntryPoint
class ImageCarouselView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 10), ScreenModule {

    @Inject lateinit var productsService: ProductsService

    @Inject lateinit var dispatcherProvider: CoroutineScopeProvider

    private val compositeDisposable = CompositeDisposable()

    /**
     * The view model is looked up on the enclosing fragment first. findFragment throws
     * IllegalStateException when no fragment is found, and the activity is used instead, taken
     * from Hilt's fragment context wrapper when needed. Any other context type throws. The view
     * model itself is created only on first access, through the viewModels delegate.
     */
    private val viewModel: ModularProductViewViewModel by try {
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        when (context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                val activity =
                    (context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
                activity.viewModels<ModularProductViewViewModel>()
            }
            is AppCompatActivity -> (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    init {
        inflate(context, R.layout.view_v_image_carousel, this)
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

        val items = mutableListOf<VImageCarouselImageConfig>()
        // Each image URL becomes one item. A missing imageWidth becomes 0, which makes
        // ImageCarouselAdapter use full width. Links are matched by index, so with 3 URLs and 1
        // link, the second and third items get the default LinkConfig built below.
        for (index in 0..attributes.imageUrls.lastIndex) {
            items.add(
                VImageCarouselImageConfig(
                    imageWidth = attributes.imageWidth ?: 0,
                    link = attributes.links?.getOrNull(index) ?: LinkConfig(
                        type = ""
                    ),
                    imageUrl = attributes.imageUrls.getOrNull(index) ?: "",
                    moduleConfig = moduleConfig

                )
            )
        }

        if (attributes.source == "relatedProducts") {
            // Related products are read once from the current state. If that state is not Ready,
            // nothing is added, and later state changes do not update the carousel.
            val state = viewModel.uiState.value as? ProductViewState.Ready

            state?.product?.relatedProductIds?.forEach { item ->
                items.add(
                    VImageCarouselImageConfig(
                        imageWidth = attributes.imageWidth ?: 0,
                        link = LinkConfig(
                            type = "product",
                            payload = item.productId
                        ),
                        imageUrl = item.image,
                        moduleConfig = moduleConfig
                    )
                )
            }
        }

        // With no items the view is hidden and nothing else is set up; a later setup call that has
        // items shows it again.
        isVisible = items.isNotEmpty()

        if (items.isEmpty()) return

        // Height is converted from dp to pixels. The aspect ratio below is applied to ratioLayout
        // through its parent constraint layout.
        moduleConfig.height?.toInt()?.let {
            ratioLayout.setHeight(DensityUtils.dpToPxInt(it))
        }

        moduleConfig.aspectRatio?.toDouble()?.let {
            val container = constraintLayout
            container.setAspectRatio(R.id.ratioLayout, it)
        }

        // Only "paging" uses the ViewPager; every other value uses the horizontal RecyclerView.
        when (attributes.displayMode) {
            "paging" -> {
                // Paging view
                viewPager.isVisible = true
                val adapter = ImageCarouselPagerAdapter(context)
                adapter.images = items
                adapter.notifyDataSetChanged()
                viewPager.adapter = adapter

                if (attributes.autoScroll) {
                    // dragState is passed by reference to both the page change listener and
                    // scrollNext, and scrollNext skips advancing while its element is true.
                    val dragState = Ref.BooleanRef()
                    viewPager.addOnPageChangeListener(PageChangeListener(dragState))

                    // Emits every AUTO_SCROLL_DURATION seconds, with the first tick after one full
                    // interval, so each page stays for 5 seconds before advancing.
                    val timerObservable =
                        Observable.interval(
                            AUTO_SCROLL_DURATION,
                            TimeUnit.SECONDS
                        )
                    // Adding the timer to compositeDisposable stops it when the view is detached.
                    timerObservable.applySchedulers().subscribe({
                        adapter.scrollNext(viewPager, dragState)
                    }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()).addTo(compositeDisposable)
                }
            }
            else -> {
                recyclerView.isVisible = true
                val adapter = ImageCarouselAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

                // Padding is horizontal only and defaults to 8 dp when the config has none.
                val padding = attributes.padding ?: DEFAULT_CAROUSEL_PADDING
                val paddingPx = DensityUtils.dpToPxInt(padding)
                recyclerView.setPadding(paddingPx, 0, paddingPx, 0)
                adapter.imageConfigs = items
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Seconds between auto-scroll steps.
         */
        private const val AUTO_SCROLL_DURATION = 5L

        const val DEFAULT_INDEX = 0

        const val DEFAULT_CAROUSEL_PADDING = 8

    }
}
