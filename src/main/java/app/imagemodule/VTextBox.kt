/*
 * Shows one configurable line of text for a modular product screen. setup applies the module
 * config's styling, click link and share buttons to an inflated text view. When the config names a
 * field, setup collects the shared view model's Ready states, fetches the product again on the
 * injected dispatcher and writes that field into the text. The auctionSummary field starts two
 * coroutines that share the bidCount field: a one-second countdown timer and a bid-count
 * collector. All collectors run in the scope that findNavController() returns, and the two auction
 * jobs are cancelled before being started again.
 */
package app.imagemodule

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
import com.lazyoaf.android.databinding.ViewVTextboxBinding
import com.dorravex.library.product.Product
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.ui.modular.product.ProductShareButtonsView
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.Observable
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import app.account.AuctionBidService
import app.appbar.toAlignmentCode
import app.auction.AuctionTimeParser
import app.checkout.findNavController
import app.config.CoroutineScopeProvider
import app.config.LocaleStore
import app.config.StoreLinkGateway
import app.config.StoreConfig
import app.config.timerFlow
import app.homepage.ClickHandler2
import timber.log.Timber
import app.product.ProductRepository
import app.productview.state.ProductViewState
import kotlinx.coroutines.rx2.awaitFirstOrNull
import app.startscreen.DensityUtils
import app.ui.IntParser
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack

/**
 * The injected lateinit fields are not set in this class, so they must be populated before setup
 * is called, or the first read throws UninitializedPropertyAccessException.
 */
class VTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseModuleView(context, null, defStyleAttr, defStyleRes), ScreenModule {

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var localeProvider: LocaleStore

    @Inject
    lateinit var auctionBidService: AuctionBidService

    @Inject
    lateinit var productService: ProductRepository

    @Inject
    lateinit var dispatcherProvider: CoroutineScopeProvider

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var typefaces: TypefaceProvider

    // Scoped to the hosting fragment when there is one, otherwise to the activity
    private val viewModel: ModularProductViewViewModel by run {
        // run executes immediately, so the fragment lookup happens while the view is being
        // constructed; only the ViewModel itself is created lazily, on first access of viewModel.
        try {
            findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
        } catch (e: IllegalStateException) {
            // Any context other than these two makes construction throw.
            when (this.context) {
                is ViewComponentManager.FragmentContextWrapper -> {
                    // The cast fails with ClassCastException if the wrapper's base context is not
                    // an AppCompatActivity.
                    val activity = (this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
                    activity.viewModels<ModularProductViewViewModel>()
                }
                is AppCompatActivity -> (this.context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
                else -> throw IllegalStateException("Unknown context")
            }
        }
    }

    companion object {
        private const val UNSET = 0
    }

    private lateinit var binding: ViewVTextboxBinding
    /**
     * Stays null until the bid flow first emits, and while null the auction text shows only the
     * countdown.
     */
    private var bidCount: Int? = null
    /**
     * Kept so that a second auctionSummary bind can cancel the earlier timer and bid collectors
     * instead of running them side by side.
     */
    private var auctionTimerJob: Job? = null
    private var auctionBidJob: Job? = null

    init {
        // Inflated without attaching, then added explicitly so the binding is built from the
        // inflated root view.
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_v_textbox, this, false)
        addView(itemView)
        binding = ViewVTextboxBinding.bind(itemView)
    }

    /**
     * Each attribute is applied only when it is non-null, so a missing attribute leaves whatever
     * the layout or an earlier setup already set.
     */
    override fun setup(moduleConfig: ModuleConfig) {
        with(moduleConfig.attributes) {

            backgroundColor?.hex?.let {
                setBackgroundColor(it.parseColorOrBlack())
            }

            text?.let {
                binding.textBox.text = it
            }

            allCaps?.let {
                binding.textBox.isAllCaps = it
            }

            fontName?.let {
                typefaces.getTypefaceByName(it)?.let { typeface ->
                    binding.textBox.typeface = typeface
                }
            }

            textSize?.let {
                // TextView.setTextSize(float) reads the value in scaled pixels (sp).
                binding.textBox.setTextSize(it.toFloat())
            }

            textColor?.hex?.let {
                val color = IntParser.parseInt(it)
                binding.textBox.setTextColor(color)
            }

            padding?.let {
                // Only the horizontal padding comes from the config; top and bottom are fixed at
                // 2dp, so a padding of 8 gives dpToPxInt(8) on the left and right and dpToPxInt(2)
                // above and below.
                val px = DensityUtils.dpToPxInt(it)
                binding.root.setPadding(
                    px,
                    DensityUtils.dpToPxInt(2),
                    px,
                    DensityUtils.dpToPxInt(2)
                )
            }

            textAlignment?.let {
                val alignment = it.toAlignmentCode()
                binding.textBox.textAlignment = alignment
            }

            link?.let {
                binding.textBox.setOnClickListener(
                    ClickHandler2(this@VTextBox, it)
                )
            }

            if (showShareButtons == true) {
                // Clearing first keeps a repeated setup from stacking share views; a false or null
                // flag leaves the container as it was.
                binding.sideButtonsLayout.removeAllViews()
                binding.sideButtonsLayout.addView(ProductShareButtonsView(context))
            }

            fieldName?.let { variable ->
                viewModel.uiState
                    .filterIsInstance<ProductViewState.Ready>()
                    .onEach { state ->
                        val product = withContext(dispatcherProvider.dispatcher) {
                            // A fetch error becomes an empty stream, awaitFirstOrNull then yields
                            // null, and the text stays unchanged for that state.
                            productService.fetchProduct(state.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()
                        }
                        product?.let { bindField(variable, it) }
                    }
                    .launchIn(findNavController())
            }
        }
    }


    private fun bindField(value: String, product: Product) {
        // Values not listed here leave the text and its visibility untouched; "name" sets the text
        // but never changes visibility.
        when (value) {
            "name" -> binding.textBox.text = product.name
            "vendor" -> {
                val vendor = product.vendor
                binding.textBox.text = vendor
                binding.textBox.isVisible = vendor.isNotEmpty()
            }
            "sizeType" -> {
                // Picks the first tag that starts with any configured prefix; with no prefixes
                // configured no tag matches and raw is empty.
                val raw = product.getTagList().firstOrNull { tag ->
                    vennConfig.infoConfig.sizeTypeTagPrefixes.any { tag.startsWith(it) } &&
                        vennConfig.infoConfig.sizeTypeTagPrefixes.isNotEmpty()
                } ?: ""
                // Every prefix is stripped in turn, so with prefixes ["size_"] the tag
                // "size_Petite" becomes "Petite".
                val sizeType = vennConfig.infoConfig.sizeTypeTagPrefixes.fold(raw) { acc, prefix -> acc.removePrefix(prefix) }
                binding.textBox.text = context.getString(R.string.size_type, sizeType)
                binding.textBox.isVisible = sizeType.isNotEmpty()
            }

            /**
             * Supplier name in tag eg: Supplier_NASA or supplier_NASA
             */
            "supplierTag" -> {
                // The match ignores case through the injected locale, but only the three exact
                // casings below are stripped, so a tag like "sUpplier_Acme" keeps its prefix in
                // the text.
                val tag = product.getTagList().firstOrNull {
                    it.lowercase(localeProvider.locale).startsWith("supplier_")
                }.orEmpty()
                val supplier = tag.removePrefix("Supplier_").removePrefix("supplier_").removePrefix("SUPPLIER_")
                // For "Supplier_Acme" this formats sold_by with "Acme"; a product without such a
                // tag hides the view.
                binding.textBox.text = context.getString(R.string.sold_by, supplier)
                binding.textBox.isVisible = supplier.isNotEmpty()
            }
            /**
             * Brand name in tag eg: Brand_NIKE or brand_NIKE
             */
            "brandTag" -> {
                val tag = product.getTagList().firstOrNull {
                    it.lowercase(localeProvider.locale).startsWith("brand_")
                }.orEmpty()
                val brand = tag.removePrefix("Brand_").removePrefix("brand_").removePrefix("BRAND_")
                // Unlike the supplier, the brand is shown as-is with no format string.
                binding.textBox.text = brand
                binding.textBox.isVisible = brand.isNotEmpty()
            }
            "auctionSummary" -> {
                setupAsAuctionSummary(product)
            }
        }
    }

    private fun setupAsAuctionSummary(product: Product) {
        // timerFlow is called with 1000 ms, and the block runs once per tick.
        auctionTimerJob?.cancel()
        auctionTimerJob = timerFlow(TimeUnit.SECONDS.toMillis(1)) {
            // The end time is read again on every tick from the product given to this bind, not
            // refetched.
            val auctionEndTime = AuctionTimeParser.endTimeOf(product)
            val now = Instant.now()
            // An end time exactly equal to now is not before it, so it falls through to the
            // countdown and produces an empty time string.
            if (auctionEndTime?.isBefore(now) == true) {
                binding.textBox.text = context.getString(R.string.auction_finished)
            } else if (auctionEndTime != null) {
                // A null end time skips this branch and leaves the text as it was.
                var duration = Duration.between(Instant.now(), auctionEndTime)
                var timeLeftString = ""
                duration.toDays().takeIf {
                    it > 0
                }?.let {
                    timeLeftString += "${it}d "
                    duration = duration.minusDays(it)
                }
                duration.toHours().takeIf {
                    it > 0
                }?.let {
                    timeLeftString += "${it}h "
                    duration = duration.minusHours(it)
                }
                duration.toMinutes().takeIf {
                    it > 0
                }?.let {
                    timeLeftString += "${it}m "
                    duration = duration.minusMinutes(it)
                }
                duration.seconds.takeIf {
                    it > 0
                }?.let {
                    timeLeftString += "${it}s "
                    duration = duration.minusSeconds(it)
                }
                // bidCount is written by the bid collector below, so the text picks up a new count
                // on the next tick, not when the count arrives.
                if (bidCount != null) {
                    val bidsString = context.getString(R.string.auction_bids, bidCount)
                    binding.textBox.text = context.getString(R.string.v_text_box_bids_with_end_time, timeLeftString, bidsString)
                } else {
                    binding.textBox.text = timeLeftString
                }
            }
        }
            .launchIn(findNavController())

        auctionBidJob?.cancel()
        // flowOn moves only the upstream bid flow to the dispatcher; onEach still runs in the
        // collecting scope.
        auctionBidJob = auctionBidService.bidCountFlow(product.id)
            .flowOn(dispatcherProvider.dispatcher)
            .onEach { count ->
                bidCount = count
            }
            .catch {
                // After an error the collection ends and bidCount keeps its last value.
                Timber.tag(javaClass.simpleName).e(it)
            }
            .launchIn(findNavController())
    }
}
