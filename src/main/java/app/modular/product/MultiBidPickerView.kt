/*
 * Shows one row per product variation, each with an image, a name, a quantity picker starting at
 * zero and a currency field, plus one place-bid button. setup clears the shared entries map,
 * applies the background colour, then listens for Ready states from the screen's view model. On
 * each Ready state it fetches the product again and rebuilds every row from it. The view model is
 * taken from the hosting fragment, or from the activity when no fragment can be found.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.checkout.findNavController
import app.bookmarks.BookmarkUtils
import app.config.BooleanFlags
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.ui.util.BasketDialogListener
import app.ui.util.ScreenModule
import app.ui.util.loadImage
import app.ui.util.parseColorOrBlack
import app.startscreen.DensityUtils
import com.lazyoaf.android.databinding.ViewVMultiBidPickerBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.awaitFirstOrNull

class MultiBidPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): AbstractModuleView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    9
), ScreenModule {
    /**
     * The init block reads multiBidContext, so these fields must already be injected when the
     * constructor body runs, or lateinit access throws.
     */
    @Inject lateinit var productService: ProductRepository
    @Inject lateinit var router: BasketDialogListener
    @Inject lateinit var multiBidContext: ItemCache
    @Inject lateinit var customerApprovalService: BooleanFlags

    private val binding = ViewVMultiBidPickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The try runs during construction and yields a Lazy; the view model itself is only created on
     * first access. findFragment throws IllegalStateException when no fragment hosts the view,
     * which selects the activity branch.
     */
    private val viewModel: ModularProductViewViewModel by try {
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // Not hosted in a fragment: use the hosting activity's view model instead
        when (val hostContext = context) {
            is ViewComponentManager.FragmentContextWrapper ->
                (hostContext.baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            is AppCompatActivity -> hostContext.viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    init {
        // Both init and setup reset the map, so every setup starts with no entries.
        multiBidContext.entries = HashMap()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        multiBidContext.entries = HashMap()

        moduleConfig.attributes.backgroundColor?.hex?.let {
            setBackgroundColor(parseColorOrBlack(it))
        }

        // Runs once per Ready emission. A failed fetch becomes an empty stream, so
        // awaitFirstOrNull returns null and the rows already shown are left as they are.
        viewModel.uiState.filterIsInstance<ProductViewState.Ready>().onEach { readyState ->
            productService.fetchProduct(readyState.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()?.let { product ->
                binding.placeBidButton.setOnClickListener(ProductCellClickListener(this, product))
                // Cleared before rebuilding so that repeated Ready states do not stack duplicate
                // rows.
                binding.variationsLayout.removeAllViews()
                for (variation in product.variations) {
                    val variationView = MultiBidVariationView(context)
                    // Prefers a filtered image whose imageId matches the variation. If a
                    // variation's imageId matches nothing, it falls back to the product's first
                    // image, and with no images the url is null.
                    val image = DensityUtils.filterImagesByPreference(product, variationView.imagePreferenceContext).firstOrNull {
                        it.imageId == variation.imageId
                    } ?: product.images.firstOrNull()
                    loadImage(
                        variationView.binding.imageView,
                        url = image?.url,
                        width = 400
                    )
                    variationView.binding.title.text = variation.variationName
                    // The variation's stock caps the picker. decrementsToZero and setQuantity(0)
                    // below let each row start at, and return to, zero.
                    variationView.binding.quantityPicker.maxQuantity = variation.quantity
                    variationView.binding.quantityPicker.setupForProduct(product)
                    variationView.binding.quantityPicker.setupAttributes(
                        moduleConfig.attributes
                    )
                    variationView.binding.quantityPicker.decrementsToZero = true
                    variationView.binding.quantityPicker.setQuantity(0)
                    variationView.binding.quantityPicker.listener =
                        VariationBidUpdater(variationView, variation)

                    // The price is prefilled only when the flag is on. Going through toString
                    // builds the BigDecimal from the printed decimal form of the price.
                    if (variationView.customerApprovalService.isEnabled) {
                        BookmarkUtils.setAmount(variationView.binding.currencyEditText, BigDecimal(variation.price.toString()))
                    }
                    variationView.binding.currencyEditText.setOnKeyListener(
                        KeyHandler(variationView, variation)
                    )
                    variationView.binding.currencyEditText.setOnFocusChangeListener(
                        FocusChangeHandler(variationView, variation)
                    )
                    // Each font, size and colour override applies only when the module config sets
                    // it. textSize is passed in scaled pixels.
                    moduleConfig.attributes.apply {
                        fontName?.let {
                            variationView.binding.currencyEditText.typeface = variationView.typefaces.getTypefaceByName(it)
                        }
                        textSize?.let {
                            variationView.binding.currencyEditText.textSize = it.toFloat()
                        }
                        textColor?.hex?.let {
                            variationView.binding.currencyEditText.setTextColor(parseColorOrBlack(it))
                        }
                    }
                    // Full width and content height, so the rows stack vertically in
                    // variationsLayout.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    binding.variationsLayout.addView(variationView, layoutParams)
                }
            }
        }.launchIn(findNavController())
    }
}
