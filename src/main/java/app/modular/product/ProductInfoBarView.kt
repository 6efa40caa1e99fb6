/*
 * Renders a product's price line (current price, optional "from" prefix, struck-through or
 * discount-labelled previous price, and sold-out state) inside a modular product screen. setup
 * applies the module's styling once, stores the config, then collects the shared view model's
 * Ready states. For each state it refetches the product; public auctions keep polling for updates,
 * other products are shown once. Each product emission picks a variation and either calls
 * updatePrices or shows sold-out text, so setup must run before any price is drawn.
 */
package app.modular.product

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.checkout.findNavController
import app.checkout.isPublicAuction
import app.checkout.setVisibleOrGone
import app.bookmarks.BookmarkUtils
import app.config.BooleanFlags
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.VennColors
import app.ui.util.applyBoldSpan
import app.ui.util.parseColorOrBlack
import app.startscreen.dpToPx
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVProductInfoBarBinding
import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.model.config.ModuleConfig
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirstOrNull
import java.math.BigDecimal

class ProductInfoBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 10), ScreenModule {

    /**
     * Injected services are only read inside setup and updatePrices, so both must run after
     * injection has filled these lateinit fields.
     */
    @Inject lateinit var productService: ProductRepository
    /**
     * When isEnabled is false, both price views are blurred in updatePrices.
     */
    @Inject lateinit var customerApprovalService: BooleanFlags
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var localFormat: PriceFormatter
    @Inject lateinit var priceColorUtils: VennColors
    @Inject lateinit var typefaces: TypefaceProvider
    /**
     * Passed into every current and previous price lookup so prices come from the selected
     * currency.
     */
    @Inject lateinit var currencySelectedService: StoreCurrencyProvider

    private lateinit var binding: ViewVProductInfoBarBinding

    // Shares the product screen's view model, from the hosting fragment or else the activity
    private val viewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when the view has no hosting fragment, which
        // sends control to the context-based fallback below.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // A Hilt view created from a fragment gets a FragmentContextWrapper, so its baseContext is
        // unwrapped to reach the activity; any other context type fails construction.
        when (context) {
            is ViewComponentManager.FragmentContextWrapper ->
                ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                    .viewModels<ModularProductViewViewModel>()
            is AppCompatActivity -> (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    init {
        binding = ViewVProductInfoBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stays null until setup runs, and updatePrices then treats showDiscount as false.
     */
    private var moduleConfig: ModuleConfig? = null

    /**
     * Writes price text, colours, blur and previous price for one chosen variation. Public
     * auctions ignore the variation and show the cheapest variation's price.
     */
    private fun updatePrices(product: Product, tapped: Boolean, config: ProductVariationConfig) {
        if (product.isPublicAuction) {
            binding.priceTextView.text =
                localFormat.formatPrice(product.findCheapestVariation()?.price?.toBigDecimal())
        } else {
            val price = config.getCurrentPrice(currencySelectedService).toBigDecimal()
            // With no variations maxPrice becomes zero, so a non-negative price is never below it
            // and no "from" prefix appears.
            val maxPrice = product.findMostExpensiveVariation()?.getCurrentPrice(currencySelectedService)?.toBigDecimal()
                ?: BigDecimal.ZERO

            var priceStr = localFormat.formatPrice(price)

            // Example: the cheapest variation costs 20, the most expensive 35, nothing is tapped
            // and showFromPrice is on, so the text becomes the from_price string around the
            // formatted 20. Selecting a variation drops the prefix.
            if (vennConfig.infoConfig.showFromPrice && !tapped && (price < maxPrice)) {
                priceStr = context.getString(R.string.from_price, priceStr)
            }

            binding.priceTextView.text = priceStr
        }
        // Runs after setup's priceTextColor, so a non-null primary colour replaces it on every
        // update.
        priceColorUtils.getPrimaryColor()?.let {
            binding.priceTextView.setTextColor(it)
        }
        if (!customerApprovalService.isEnabled) {
            BookmarkUtils.applyBlur(binding.priceTextView)
            BookmarkUtils.applyBlur(binding.originalPriceTextView)
        }
        // Visibility follows hasDiscount, while the text below is filled whenever a previous price
        // exists, so the two are decided separately.
        setVisibleOrGone(binding.originalPriceTextView, config.hasDiscount())
        config.getPreviousPrice(currencySelectedService)?.let {
            binding.originalPriceTextView.text =
                localFormat.formatPrice(it.toBigDecimal())
            priceColorUtils.getSecondaryColor()?.let {
                binding.originalPriceTextView.setTextColor(it)
            }
            val showDiscountValue = moduleConfig?.attributes?.showDiscount ?: false

            if (showDiscountValue == true)
            {
                // Apply bold formatting
                config.getPreviousPrice(currencySelectedService)?.let { price ->
                    val spannableString = SpannableString(localFormat.formatPrice(price.toBigDecimal()))
                    // Example: if the discount percentage is 20, the suffix is " | 20% OFF".
                    val boldText = " | " + BookmarkUtils.getDiscountPercentage(config) + "% OFF"

                    // spannableString only wraps the formatted previous price, so fullText is that
                    // price followed by the suffix.
                    val fullText = spannableString.toString() + boldText

                    val spannable = SpannableString(fullText)

                    applyBoldSpan(spannable, boldText)
                    binding.originalPriceTextView.text = spannable
                }

            }
        }
    }

    /**
     * Stores the config first because updatePrices reads showDiscount from it, then applies
     * styling before starting the state collection.
     */
    override fun setup(moduleConfig: ModuleConfig) {
        // Prices
        this.moduleConfig = moduleConfig
        moduleConfig.attributes.let {
            if (it.hideShareButtons == true) {
                // INVISIBLE keeps the share buttons' space in the layout, unlike GONE.
                binding.productShareButtonsView.visibility = View.INVISIBLE
            }
            it.backgroundColor?.hex?.also { setBackgroundColor(it.parseColorOrBlack()) }
            it.fontName?.let { fontName ->
                typefaces.getTypefaceByName(fontName)?.let { typeface ->
                    binding.priceTextView.typeface = typeface
                    binding.originalPriceTextView.typeface = typeface
                }
            }
            it.priceTextSize?.let { textSize -> binding.priceTextView.textSize = textSize.toFloat() }
            it.priceTextSize?.let { textSize -> binding.originalPriceTextView.textSize = textSize.toFloat() }
            it.priceTextColor?.hex?.also {
                binding.priceTextView.setTextColor(parseColorOrBlack(it))
            }
            it.priceTextColor?.hex?.also {
                binding.originalPriceTextView.setTextColor(parseColorOrBlack(it))
            }
            it.horizontalPadding?.also {
                // The value is in dp, converted to pixels; top and bottom padding are reset to
                // zero.
                val paddingPixels = it.toInt().dpToPx()
                binding.root.setPadding(paddingPixels, 0, paddingPixels, 0)
            }
            val showDiscountValue = it.showDiscount ?: false
            // The previous price is struck through only when the discount label is off. When it is
            // on, updatePrices shows the price with a percentage suffix instead.
            if (!showDiscountValue)
                BookmarkUtils.applyStrikeThrough(binding.originalPriceTextView)
        }

        // Subscribe to state updates
        viewModel.uiState
            .filterIsInstance<ProductViewState.Ready>()
            .transformLatest { state ->
                // Initial fetch
                val initialProduct = productService.fetchProduct(state.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()

                val priceFlow = when {
                    initialProduct == null -> {
                        // Product not found
                        emptyFlow()
                    }

                    initialProduct.isPublicAuction -> {
                        // Each polled product is paired with the same state, so the selected
                        // variation stays fixed while auction prices refresh.
                        productService.pollProduct(initialProduct.id)
                            .asFlow()
                            .map { product -> state to product }
                    }

                    else -> {
                        flowOf(state to initialProduct)
                    }
                }

                emitAll(priceFlow)
            }
            .onEach { (state, product) ->
                val config: ProductVariationConfig? = product
                    .variations
                    .firstOrNull { it.variationId == state.selectedVariation?.id }
                    ?: product.findCheapestInStockVariation()
                    ?: product.findCheapestVariation()

                // config above is the state's selected variation, else the cheapest in-stock one,
                // else the cheapest overall. tapped is true only when the state holds a selection.
                val tapped: Boolean = (state.selectedVariation != null)

                // Hidden on every emission so a sold-out label from an earlier product or
                // variation does not linger.
                setVisibleOrGone(binding.soldOutTextView, false)
                when {
                    // A configured tag from storeInfo counts as in stock even at zero quantity.
                    config != null && (config.quantity > 0 || product.hasConfiguredTag(vennConfig.storeInfo)) -> {
                        // In stock
                        updatePrices(product, tapped, config)
                    }

                    // Reached when the config is null or out of stock. The price view then shows
                    // sold-out text in the theme colour, black if unset.
                    vennConfig.infoConfig.showSoldOut -> {
                        // Replace the price with the sold out text
                        setVisibleOrGone(binding.originalPriceTextView, false)
                        binding.priceTextView.setTextColor(vennConfig.theme.soldOutColor?.hex.parseColorOrBlack())
                        binding.priceTextView.text = context.getString(R.string.sold_out)
                    }

                    // Out of stock with showSoldOut off keeps the prices and adds the label. A
                    // null config here leaves the views unchanged.
                    config != null -> {
                        // Show sold out
                        updatePrices(product, tapped, config)
                        setVisibleOrGone(binding.soldOutTextView, true)
                    }
                }
            }
            .catch {
                // Logging ends the collection, so states after an error are not rendered.
                Log.e(
                    ProductInfoBarView::class.java.simpleName,
                    "Error in VProductInfoBar",
                    it
                )
            }
            .launchIn(findNavController())
    }
}
