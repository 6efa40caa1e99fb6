/*
 * Shows a row of tag badges for a product inside a modular product screen. setup sizes the row and
 * then listens to the shared product view model's state. On each Ready state, it refetches the
 * product by id, clears the row and rebuilds the badges from the store's configured cell tags.
 * addTag is the only place a badge is inserted. The view model is resolved when the view is
 * constructed, so the view must sit in a fragment or an AppCompatActivity context.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import app.checkout.isAuctionProduct
import app.checkout.setHeight
import app.checkout.setWidth
import app.checkout.findNavController
import app.config.StoreConfig
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.startscreen.dpToPx
import app.ui.util.ScreenModule
import com.dorravex.model.config.ModuleConfig
import com.lazyoaf.android.databinding.ViewVProductTagsBinding
import com.dorravex.model.config.ProductCellTagConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.awaitFirstOrNull

class ProductTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 14), ScreenModule {
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var productService: ProductRepository
    /**
     * findFragment throws IllegalStateException when no fragment holds the view, so the view model
     * then comes from the hosting activity's store.
     */
    private val viewModel by try {
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {  // fallback to context when not inside of a fragment
        // A Hilt fragment context wraps the activity, so its base context is unwrapped to reach
        // it.
        when (this.context) {
            is ViewComponentManager.FragmentContextWrapper -> (this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
            is AppCompatActivity ->  this.context as AppCompatActivity
            else -> throw IllegalStateException("Unknown context")
        }.run {
            ViewModelLazy(ModularProductViewViewModel::class,
                { (this as ComponentActivity).viewModelStore }, {
                    defaultViewModelProviderFactory
                })
        }
    }
    private lateinit var binding: ViewVProductTagsBinding

    init {
        binding = ViewVProductTagsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call appends the badge and then an 8 dp spacer, so three badges give six children, the
     * last being a spacer.
     */
    private fun addTag(config: ProductCellTagConfig) {
        ProductCellTagView(context).also {
            it.setup(config)
            binding.tagLayout.addView(it)

            Space(context).also { s ->
                binding.tagLayout.addView(s)
                s.setWidth(8.dpToPx)
            }
        }
    }
    override fun setup(moduleConfig: ModuleConfig) {
        // The configured height is in dp; when it is null, the layout keeps its own height.
        moduleConfig.height?.let { height ->
            binding.tagLayout.setHeight(height.toInt().dpToPx)
        }
        val uiState = viewModel.uiState
        // If the fetch fails or emits nothing, awaitFirstOrNull yields null and the previous
        // badges stay in place.
        uiState
            .filterIsInstance<ProductViewState.Ready>()
            .onEach {
                // Each Ready emission clears the layout before the product's tags are added again.
                productService.fetchProduct(it.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()?.let { product ->
                    binding.tagLayout.removeAllViews()
                    // Only the first outOfStock entry is used, and only for products that are
                    // unavailable.
                    val soldOutConfig = vennConfig.infoConfig.productCellTags?.firstOrNull { it.type == "outOfStock" }

                    if (product.isUnavailable(vennConfig.storeInfo) && soldOutConfig != null) {
                        addTag(soldOutConfig)
                    }

                    val isOnSale = product.findCheapestVariation()?.hasDiscount() ?: false
                    val isAuction = product.isAuctionProduct
                    // The checks are independent, so one entry can be added more than once: a sale
                    // entry whose tag is also in the product's tag list appears twice.
                    vennConfig.infoConfig.productCellTags?.forEach {
                        if (it.type == "sale" && isOnSale) {
                            addTag(it)
                        }
                        if (it.type == "auction" && isAuction) {
                            addTag(it)
                        }
                        it.tag?.let { tag ->
                            if (tag in product.getTagList()) {
                                addTag(it)
                            }
                        }
                    }
                }
            }
            .launchIn(findNavController())
    }
}
