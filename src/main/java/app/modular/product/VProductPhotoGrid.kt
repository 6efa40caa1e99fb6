package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import app.checkout.findNavController
import app.checkout.setAspectRatio
import app.images.ImagePreferenceContext
import app.product.ProductQuery
import app.product.ProductsService
import app.productview.state.ProductViewState
import app.startscreen.DensityUtils
import app.ui.util.BasketDialogListener
import app.ui.util.ScreenModule
import coil.imageLoader
import coil.request.ImageRequest
import com.lazyoaf.android.databinding.ViewVProductPhotoGridBinding
import com.dorravex.library.product.Product
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class VProductPhotoGrid(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, attr, defStyleAttr, defStyleRes, 11), ScreenModule {
    @Inject
    lateinit var router: BasketDialogListener

    lateinit var moduleConfig: ModuleConfig

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    @Inject
    lateinit var productsService: ProductsService

    // Scoped to the hosting fragment when there is one, otherwise to the activity.
    private val modularProductViewViewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when the view is not inside a fragment, which
        // selects the activity fallback below.
        val fragment = findFragment<Fragment>()
        fragment.viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        when (context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                // Hilt wraps fragment contexts, so the activity is read from the wrapper's base
                // context; a base that is not an AppCompatActivity fails the cast.
                val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
                ViewModelLazy(
                    ModularProductViewViewModel::class,
                    { activity.viewModelStore },
                    { activity.defaultViewModelProviderFactory }
                )
            }
            is AppCompatActivity -> {
                val activity = context as AppCompatActivity
                ViewModelLazy(
                    ModularProductViewViewModel::class,
                    { activity.viewModelStore },
                    { activity.defaultViewModelProviderFactory }
                )
            }
            else -> throw IllegalStateException("Unknown context")
        }
    }

    // region binding
    private lateinit var binding: ViewVProductPhotoGridBinding
    // endregion

    init {
        binding = ViewVProductPhotoGridBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig

        moduleConfig.aspectRatio?.let {
            binding.constraintLayout.setAspectRatio(binding.imageView1.id, it)
            binding.constraintLayout.setAspectRatio(binding.imageView2.id, it)
            binding.constraintLayout.setAspectRatio(binding.imageView3.id, it)
            binding.constraintLayout.setAspectRatio(binding.imageView4.id, it)
        }

        modularProductViewViewModel.uiState
            .filterIsInstance<ProductViewState.Ready>()
            .onEach {
                // The fetch runs on every Ready state, even though its result is only used in the
                // else branch.
                val product = productsService.fetchProductsByIds(listOf(it.product.id)).firstOrNull()
                // For this source, the grid shows recommendations instead of the current product's
                // own extra images.
                if (moduleConfig.attributes.source == "nostoRelatedProducts") {
                    // All four slots are made visible up front, so any slot without a matching
                    // recommendation stays visible with no image.
                    binding.imageView1.visibility = VISIBLE
                    binding.imageView2.visibility = VISIBLE
                    binding.imageView3.visibility = VISIBLE
                    binding.imageView4.visibility = VISIBLE

                    productsService.observeProducts(
                        query = ProductQuery.Recommended(listOf(), 4)
                    ).onEach {
                        // Only the first four results are placed, one per slot; any further
                        // results are ignored.
                        it.forEachIndexed() { index, product ->
                            when(index) {
                                0 -> {
                                    binding.imageView1.loadRelatedProduct(product)
                                }
                                1 -> {
                                    binding.imageView2.loadRelatedProduct(product)
                                }
                                2 -> {
                                    binding.imageView3.loadRelatedProduct(product)
                                }
                                3 -> {
                                    binding.imageView4.loadRelatedProduct(product)
                                }
                            }
                        }
                    }.catch {
                        // Errors from the recommendation stream end that stream quietly, leaving
                        // the grid as it is.
                        return@catch
                    }.launchIn(findNavController())
                } else {
                    product?.let { setupWithProduct(it) }
                }
            }
            .launchIn(findNavController())
    }

    private fun ImageView.loadRelatedProduct(product: Product?) {
        // A null product leaves the slot without an image and without a click handler.
        if (product != null) {
            loadImage(product, 0)
            setOnClickListener { router.openProduct(product.id) }
        }
    }

    private fun setupWithProduct(product: Product) {
        // Image 0 is not used here, so showing images 1 and 2 needs at least three images, and
        // showing 3 and 4 needs five. With four images, only slots 1 and 2 load.
        if (DensityUtils.filterImagesByPreference(product, imagePreferenceContext).size >= 3) {
            binding.imageView1.loadImage(product, 1)
            binding.imageView2.loadImage(product, 2)
        }
        if (DensityUtils.filterImagesByPreference(product, imagePreferenceContext).size >= 5) {
            binding.imageView3.loadImage(product, 3)
            binding.imageView4.loadImage(product, 4)
        }
    }

    fun ImageView.loadImage(product: Product, imageIndex: Int) {
        // The index is not checked here; the caller must ensure the product has more than
        // imageIndex images.
        val imageConfig = DensityUtils.filterImagesByPreference(product, imagePreferenceContext)[imageIndex]
        visibility = VISIBLE
        context.imageLoader
            .enqueue(
                ImageRequest.Builder(context)
                    .data(imageConfig.url)
                    .target(this@loadImage)
                    .setParameter("width", "500")
                    .build()
            )
        // The index passed on is the product image index, not the grid slot, so related products
        // always open at image 0.
        setOnClickListener { router.showCount(product.id, imageIndex) }
    }

    companion object
}
