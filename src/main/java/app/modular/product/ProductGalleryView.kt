/*
 * Shows a product's images in a paged carousel with a page indicator and an optional bookmark
 * button, configured from a module config. The ViewModel is resolved from the enclosing fragment
 * or, failing that, from the activity, and its Ready states drive a product fetch whose filtered
 * images refill the pager adapter. The current page is kept in step with a shared injected counter
 * in both directions: page selections are emitted into it, and values collected from it move the
 * pager. Both collections run in the scope returned by findNavController(), and each call of setup
 * adds another listener and collector.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager.widget.ViewPager
import app.checkout.findNavController
import app.checkout.setAspectRatio
import app.config.StoreConfig
import app.images.ImagePreferenceContext
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import app.startscreen.DensityUtils
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVGalleryBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle

@Suppress("DEPRECATION")
class ProductGalleryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : AbstractModuleView(context, attrs, defStyleAttr, defStyleRes, 7), ScreenModule {

    companion object

    /**
     * These fields are lateinit and read only inside setup, so injection must complete before
     * setup runs.
     */
    @Inject lateinit var imagePreferenceContext: ImagePreferenceContext
    @Inject lateinit var productService: ProductRepository
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var galleryPositionTracker: CounterState

    // Falls back to the hosting activity's ViewModel store when the view has no fragment
    private val viewModel = try {
        // findFragment throws IllegalStateException when no fragment owns this view, which sends
        // control to the activity fallback below; the ViewModel itself is built only when
        // viewModel.value is first read.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        when (context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                // The Hilt wrapper's base context is cast directly, so a base that is not an
                // AppCompatActivity fails with ClassCastException.
                val activity = context.baseContext as AppCompatActivity
                ViewModelLazy(ModularProductViewViewModel::class,
                    storeProducer = {
                        activity.viewModelStore
                    },
                    factoryProducer = {
                        activity.defaultViewModelProviderFactory
                    })
            }
            is AppCompatActivity -> {
                ViewModelLazy(ModularProductViewViewModel::class,
                    storeProducer = {
                        (context).viewModelStore
                    },
                    factoryProducer = {
                        (context).defaultViewModelProviderFactory
                    })
            }
            else -> throw IllegalStateException("Unknown context")
        }
    }

    private lateinit var binding: ViewVGalleryBinding

    init {
        // The layout is inflated with attachToRoot false and added by hand so its root can be
        // bound; binding must exist before setup touches it.
        LayoutInflater.from(context).inflate(R.layout.view_v_gallery, this, false)
            .also {
                addView(it)
                binding = ViewVGalleryBinding.bind(it)
            }
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // A null aspect ratio leaves the layout's own sizing on the pager.
        moduleConfig.aspectRatio?.toDouble()?.let { aspectRatio ->
            binding.carouselLayout.setAspectRatio(binding.viewPager.id, aspectRatio)
        }
        // A fresh adapter is set on each setup call; the Ready collector below fills it and casts
        // the pager's adapter back to ImagePagerAdapter.
        binding.viewPager.adapter = ImagePagerAdapter(context)
        moduleConfig.attributes.unselectedColor?.let {
            binding.pageIndicatorView.unselectedColor = it.hex.parseColorOrBlack()
        }

        moduleConfig.attributes.selectedColor?.let {
            binding.pageIndicatorView.selectedColor = it.hex.parseColorOrBlack()
        }
        // The bookmark is hidden when showBookmark is null as well as when it is false.
        binding.bookmarkView.isVisible = moduleConfig.attributes.showBookmark == true

        // The inequality check stops a feedback loop: after a swipe emits its position, the
        // collector sees that it already matches currentItem and does nothing.
        galleryPositionTracker.state.onEach { counter ->
            if (binding.viewPager.currentItem != counter) {
                binding.viewPager.setCurrentItem(counter)
            }
        }.launchIn(findNavController())
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // emit suspends, so it is launched in a coroutine rather than called directly from
            // this listener callback.
            override fun onPageSelected(position: Int) {
                findNavController().launch {
                    galleryPositionTracker.state.emit(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Non-Ready states are dropped; each Ready state replaces the gallery's contents.
        viewModel.value.uiState.filterIsInstance<ProductViewState.Ready>().onEach { state ->
            if (moduleConfig.attributes.showBookmark == true) {
                binding.bookmarkView.apply {
                    setProductId(state.product.id)
                }
            }
            // Cancellation is rethrown so a cancelled scope stops this collector; every other
            // failure becomes null and leaves the previous images on screen.
            val product = try {
                productService.fetchProduct(state.product.id).awaitSingle()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (product != null) {
                val images = DensityUtils.filterImagesByPreference(product, imagePreferenceContext)
                (binding.viewPager.adapter as ImagePagerAdapter).run {
                    // The adapter's list is cleared and refilled in place, then
                    // notifyDataSetChanged makes the pager redraw.
                    this.images.clear()
                    this.images.addAll(images)
                    productId = state.product.id
                    notifyDataSetChanged()
                }
                // The pager jumps to a variation's image only when a variation is selected and
                // variation images are enabled in the config.
                state.selectedVariation?.let { variation ->
                    if (vennConfig.infoConfig.variationImageEnabled) {
                        // Example: filtered image ids [a, b, c] and a variation with image b give
                        // index 1; an id absent from the list gives -1 and the page stays put.
                        product.variations.firstOrNull { it.variationId == variation.id }?.imageId?.let {
                            DensityUtils.filterImagesByPreference(product, imagePreferenceContext)
                                .indexOfFirst { image -> image.imageId == it }
                                .let { index -> if (index >= 0) binding.viewPager.currentItem = index }
                        }
                    }
                }
                // The page indicator is hidden for galleries with more than 12 images
                binding.pageIndicatorLayout.isVisible =
                    images.size <= 12
            }
        }.launchIn(findNavController())
    }

}
