/*
 * Shows a product's price, sale price, struck-through compare-at price and discount percentage as
 * a configurable screen module. setup first styles the four text views from the optional
 * ModuleConfig attributes. It then follows the view model's Ready states: for each one it fetches
 * the product again by id, picks a variation, and writes the formatted text and the visibility of
 * each label. The view is inflated in init, so the binding exists before setup runs. setup must
 * run before any state arrives, because the collector reads moduleConfig.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.bookmarks.BookmarkUtils
import app.checkout.findNavController
import app.config.BooleanFlags
import app.config.PriceFormatter
import app.config.StoreCurrencyProvider
import app.product.ProductRepository
import app.product.ProductsService
import app.productview.state.ProductViewState
import app.startscreen.dpToPx
import app.ui.util.VennColors
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVProductPriceBarBinding
import com.dorravex.model.config.Alignment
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

class ProductPriceBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG,
    defStyleRes: Int = DEFAULT_FLAG
) : AbstractModuleView(context, attrs, defStyleAttr, defStyleRes, 12),
    ScreenModule {

    @Inject
    lateinit var typefaces: TypefaceProvider

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var priceColorUtils: VennColors

    @Inject
    lateinit var priceTextUtils: VennServices

    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider

    @Inject
    lateinit var productsService: ProductsService

    @Inject
    lateinit var customerApprovalService: BooleanFlags

    @Inject
    lateinit var productService: ProductRepository

    private lateinit var moduleConfig: ModuleConfig

    /**
     * The owner is chosen when this property is initialised during construction, while the view
     * model itself is created on first access in setup. findFragment throws IllegalStateException
     * when no fragment hosts the view. In that case a Hilt FragmentContextWrapper is unwrapped to
     * its base activity, a plain AppCompatActivity is used directly, and any other context throws.
     */
    private val viewModel: ModularProductViewViewModel by (
        try {
            findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
        } catch (e: IllegalStateException) {
            // Not hosted in a fragment: fall back to the activity's view model
            when (context) {
                is ViewComponentManager.FragmentContextWrapper ->
                    (context.baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
                is AppCompatActivity -> context.viewModels<ModularProductViewViewModel>()
                else -> throw IllegalStateException("Unknown context")
            }
        }
    )

    /**
     * Assigned in the init block at the end of the class; initialisers and init blocks run in
     * declaration order, so it is set by the time setup is called.
     */
    private lateinit var viewBinding: ViewVProductPriceBarBinding

    override fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig
        // Every style attribute is optional; a null value leaves the layout's default for that
        // property untouched.
        val moduleAttributes = moduleConfig.attributes
        // TEXT_START and TEXT_END follow the layout direction, so left and right flip in
        // right-to-left locales.
        moduleAttributes.priceAlignment?.let { textAlignment ->
            viewBinding.priceTextView.textAlignment = when (textAlignment) {
                Alignment.left -> TEXT_ALIGNMENT_TEXT_START
                Alignment.center -> TEXT_ALIGNMENT_CENTER
                Alignment.right -> TEXT_ALIGNMENT_TEXT_END
            }
        }
        moduleAttributes.backgroundColor?.hex?.let { setBackgroundColor(parseColorOrBlack(it)) }

        // The dp value is converted to pixels and applied as left and right padding only; top and
        // bottom padding are reset to zero.
        moduleAttributes.priceBottomMargin?.let {
            val margin = it.dpToPx()
            viewBinding.layout.setPadding(margin, 0, margin, 0)
        }
        moduleAttributes.priceColor?.let {
            viewBinding.priceTextView.setTextColor(
                parseColorOrBlack(it.hex)
            )
        }
        // If the font name does not resolve to a typeface, the view keeps its current typeface.
        moduleAttributes.priceFontName?.let { typefaces.getTypefaceByName(it)?.let { tf -> viewBinding.priceTextView.typeface = tf } }
        // TextView.setTextSize(float) reads the value in sp.
        moduleAttributes.priceFontSize?.let { viewBinding.priceTextView.textSize = it }

        moduleAttributes.salePriceColor?.let {
            viewBinding.salePriceTextView.setTextColor(
                parseColorOrBlack(it.hex)
            )
        }
        moduleAttributes.salePriceFontName?.let { typefaces.getTypefaceByName(it)?.let { tf -> viewBinding.salePriceTextView.typeface = tf } }
        moduleAttributes.salePriceFontSize?.let { viewBinding.salePriceTextView.textSize = it }

        moduleAttributes.compareAtPriceColor?.let {
            viewBinding.originalPriceTextView.setTextColor(
                parseColorOrBlack(it.hex)
            )
        }
        moduleAttributes.compareAtPriceFontName?.let { typefaces.getTypefaceByName(it)?.let { tf -> viewBinding.originalPriceTextView.typeface = tf } }
        moduleAttributes.compareAtPriceFontSize?.let { viewBinding.originalPriceTextView.textSize = it }

        moduleAttributes.discountColor?.let {
            viewBinding.discountAmountTextView.setTextColor(
                parseColorOrBlack(it.hex)
            )
        }
        moduleAttributes.discountFontName?.let { typefaces.getTypefaceByName(it)?.let { tf -> viewBinding.discountAmountTextView.typeface = tf } }
        moduleAttributes.discountFontSize?.let { viewBinding.discountAmountTextView.textSize = it }

        // Applied once here, so every compare-at price written later is drawn struck through.
        BookmarkUtils.applyStrikeThrough(viewBinding.originalPriceTextView)

        // Only Ready states update the labels; other states leave the last values on screen.
        // Collection runs in the scope returned by findNavController, and each call to setup
        // starts another collector.
        viewModel.uiState
            .filterIsInstance<ProductViewState.Ready>()
            .onEach { state ->
                val product = productService.fetchProduct(state.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()
                product?.let {

                    // A selected variation is matched by id, and no match gives null, which skips
                    // the update. With no selection, the cheapest in-stock variation is used,
                    // falling back to the cheapest overall.
                    val currentVariant = if (state.selectedVariation != null)
                        it.variations.find { variation -> variation.variationId == state.selectedVariation?.id }
                    else it.findCheapestInStockVariation() ?: it.findCheapestVariation()
                    currentVariant?.let { variation ->
                        var priceString =
                            BigDecimal(priceTextUtils.priceString(variation))
                        // Formatting goes through priceTextUtils' formatter, while the compare-at
                        // price below uses the injected localFormat.
                        var priceText = priceTextUtils.localFormat?.formatPrice(priceString)
                        // Falls back to zero when there is no most expensive variation, so the
                        // prefix check below cannot pass.
                        var maxPriceString =
                            it.findMostExpensiveVariation()
                                ?.let { variation -> priceTextUtils.priceString(variation) }
                                ?.let { price -> BigDecimal(price) } ?: BigDecimal.ZERO
                        // Prefix the price label when cheaper variations exist and none is selected
                        if (priceTextUtils.vennConfig.infoConfig.showFromPrice && state.selectedVariation == null && priceString < maxPriceString) {
                            priceText =
                                priceTextUtils.context.getString(
                                    R.string.from_price,
                                    priceText
                                )
                        }
                        // Both views get the same text; the visibility toggles below show exactly
                        // one of them. INVISIBLE keeps the hidden one's space, so the layout does
                        // not shift.
                        viewBinding.priceTextView.text = priceText
                        viewBinding.salePriceTextView.text = priceText
                        viewBinding.priceTextView.visibility =
                            if (!variation.hasDiscount()) View.VISIBLE else View.INVISIBLE
                        viewBinding.salePriceTextView.visibility =
                            if (variation.hasDiscount()) View.VISIBLE else View.INVISIBLE

                        val showDiscount = variation.hasDiscount()
                        val showDiscountPercentage = this.moduleConfig.attributes.showDiscountPercentage
                        // GONE, unlike the price views above, removes the compare-at and discount
                        // views from the layout when there is no discount.
                        viewBinding.originalPriceTextView.visibility =
                            if (showDiscount) View.VISIBLE else View.GONE
                        viewBinding.discountAmountTextView.visibility =
                            if (showDiscount && showDiscountPercentage) View.VISIBLE else View.GONE
                        // The compare-at and percentage texts are only rewritten when a previous
                        // price exists and the variation is discounted.
                        variation.getPreviousPrice(currencySelectedService)?.let { compareAtPrice ->
                            if (showDiscount) {
                                viewBinding.originalPriceTextView.text =
                                    localFormat.formatPrice(BigDecimal(compareAtPrice))
                                // When a secondary colour is available, it replaces any
                                // compareAtPriceColor set in setup.
                                priceColorUtils.getSecondaryColor()?.let { it1 -> viewBinding.originalPriceTextView.setTextColor(it1.toInt()) }
                                if (showDiscountPercentage) {
                                    val discountPercent =
                                        BookmarkUtils.getDiscountPercentage(variation)
                                    viewBinding.discountAmountTextView.text =
                                        context.getString(
                                            R.string.percentage_off,
                                            discountPercent
                                        )
                                }
                            }
                        }
                    }
                }

            }.launchIn(findNavController())

    }


    companion object {
        /**
         * Zero passed as defStyleAttr or defStyleRes means no default style is applied.
         */
        private const val DEFAULT_FLAG = 0
    }

    init {
        // attachToRoot is true, so the inflated layout is added as a child of this view.
        viewBinding = ViewVProductPriceBarBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
