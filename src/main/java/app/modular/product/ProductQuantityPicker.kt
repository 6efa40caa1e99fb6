/*
 * Product module view that inflates a quantity picker with an add-to-bag button and styles both
 * from a ModuleConfig. setup applies height, background and button styling at once, then collects
 * the view model's uiState. Each Ready state fetches the product again and uses it to set the
 * picker limits, the button label, visibility and click handler, and the basket quantity. The
 * fields marked @Inject, the binding and the view model must all be ready before setup runs,
 * because the flow and the styling read them.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVProductQuantityPickerBinding
import com.dorravex.model.config.FontType
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import app.checkout.findNavController
import app.checkout.isAuctionProduct
import app.checkout.setHeight
import app.checkout.setVisibleOrGone
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.product.options.QuantityState
import app.config.PriceFormatter
import app.config.StoreLinkGateway
import app.ui.util.ScreenModule
import app.ui.util.VennColors
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import app.startscreen.dpToPx
import kotlinx.coroutines.rx2.awaitFirstOrNull

class ProductQuantityPicker(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 13), ScreenModule {

    /**
     * These lateinit fields must be assigned before setup uses them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var priceColorUtils: VennColors
    @Inject lateinit var buttonLinker: StoreLinkGateway
    @Inject lateinit var localFormat: PriceFormatter
    @Inject lateinit var shareUtil: FragmentManagerHolder
    @Inject lateinit var productService: ProductRepository
    @Inject lateinit var typefaces: TypefaceProvider

    /**
     * The delegate expression runs once, while the view is constructed, so the owner is chosen
     * then and not on first access. If findFragment throws IllegalStateException, the activity's
     * view model is used. For a FragmentContextWrapper, that activity is its base context, cast to
     * AppCompatActivity.
     */
    private val viewModel: ModularProductViewViewModel by try {
        val fragment = findFragment<Fragment>()
        fragment.viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        val baseContext = context
        if (baseContext is ViewComponentManager.FragmentContextWrapper) {
            (baseContext.baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
        } else if (baseContext is AppCompatActivity) {
            baseContext.viewModels<ModularProductViewViewModel>()
        } else {
            throw IllegalStateException("Unknown context")
        }
    }

    internal lateinit var binding: ViewVProductQuantityPickerBinding

    /**
     * The layout is inflated without attaching it, then added by hand, so the binding wraps
     * exactly that root view.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_v_product_quantity_picker, this, false)
        addView(view)
        binding = ViewVProductQuantityPickerBinding.bind(view)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        val attributes = moduleConfig.attributes
        // The layout gets 32 dp more than the configured height: a height of 48 becomes 80 dp,
        // which is then converted to pixels.
        moduleConfig.height?.let { height ->
            binding.productQuantityPickerLayout.setHeight((height.toInt() + 32).dpToPx())
        }
        attributes.background?.hex?.let { setBackgroundColor(it.parseColorOrBlack()) }

        binding.quantityPickerView.setupAttributes(moduleConfig.attributes)
        binding.quantityPickerView.decrementsToZero = false

        // scan first emits Loading and then compares each state with the one before it. The picker
        // is reset to one only when a Loading state is followed by a Ready state that has a
        // selected variation. For Loading, Ready(A), Ready(B), only Ready(A) resets it. For
        // Loading, Ready(no variation), Ready(A), no reset happens.
        viewModel.uiState
            .scan<ProductViewState, ProductViewState>(ProductViewState.Loading) { previous, state ->
                if (previous is ProductViewState.Loading && state is ProductViewState.Ready && state.selectedVariation != null) {
                    // the first ready state with a selected variation starts at a quantity of one
                    binding.quantityPickerView.setQuantity(1)
                }
                state
            }
            .filterIsInstance<ProductViewState.Ready>()
            .onEach { state ->
                val product = productService.fetchProduct(state.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull() ?: return@onEach
                binding.quantityPickerView.setupForProduct(product)

                if (state.selectedVariation != null) {
                    // If no variation matches the selected id, maxQuantity keeps the value that
                    // setupForProduct gave it.
                    val variation = product.variations.find {
                        it.variationId == state.selectedVariation?.id
                    }
                    if (variation != null) {
                        binding.quantityPickerView.maxQuantity = variation.quantity
                    }
                }

                val link = attributes.link
                if (link != null) {
                    // For placeBid links the button is shown only on auction products.
                    if (link.type == "placeBid") {
                        binding.addToBagButton.setButtonText(context.getString(R.string.place_bid))
                        val isAuction = product.isAuctionProduct
                        setVisibleOrGone(binding.addToBagButton, isAuction)
                    } else {
                        binding.addToBagButton.setButtonText(context.getString(R.string.add_to_bag))
                    }
                    binding.addToBagButton.setOnClickListener(ProductCellClickListener(this@ProductQuantityPicker, link))
                }

                // This runs after the reset in scan, so a known basket quantity replaces the one.
                // The ids are compared with ==, so a Known state with a null variationId also
                // matches when no variation is selected.
                val quantityState = state.product.basketQuantity
                if (quantityState is QuantityState.Known && quantityState.variationId == state.selectedVariation?.id) {
                    binding.quantityPickerView.setQuantity(quantityState.quantity)
                }

            }
            .launchIn(findNavController())

        // The link branch in the flow also sets the button text; whichever of the two runs later
        // decides the label.
        attributes.buttonText?.let {
            binding.addToBagButton.setButtonText(it)
        }

        val color = attributes.buttonTextColor?.hex?.parseColorOrBlack()
        val size = attributes.buttonSize?.toFloat()
        // The font is found only by an exact enum name; an unknown name gives a null font.
        val font = attributes.buttonFontName?.let { name -> FontType.values().firstOrNull { it.name == name } }
        binding.addToBagButton.applyTextStyle(size, color, font)
        // The button is hidden only when the size is exactly 0. A missing size leaves it visible,
        // and the placeBid check in the flow can still change that later.
        binding.addToBagButton.isVisible = size != 0f

        attributes.buttonBackground?.let {
            binding.addToBagButton.updateBackground(
                fillColor = it,
                strokeColor = attributes.buttonBorder,
                strokeWidth = attributes.buttonBorderWidth?.toFloat(),
                circularRadius = attributes.buttonCornerRadius?.toFloat()
            )
        }
    }

    companion object

}
