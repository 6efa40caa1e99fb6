/*
 * A module view that inflates a multi-bid variation layout, sizes it by the store's configured
 * aspect ratio and gives the bid entry field a locale that keeps the chosen language but takes its
 * region from the currency. updateBidTooLow then compares the entered amount with a variation's
 * price and shows or hides a warning text.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.checkout.setAspectRatio
import app.checkout.setVisibleOrGone
import app.config.BooleanFlags
import app.config.LocaleStore
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.core.LocaleSelector
import app.images.ImagePreferenceContext
import app.bookmarks.BookmarkUtils
import app.ui.util.TypefaceProvider
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewMultiBidVariationBinding
import com.neovisionaries.i18n.CurrencyCode
import com.dorravex.library.product.ProductVariationConfig
import java.util.Locale

class MultiBidVariationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 0) {

    lateinit var imagePreferenceContext: ImagePreferenceContext

    lateinit var currencySelectedService: StoreCurrencyProvider

    lateinit var localFormat: PriceFormatter

    lateinit var vennConfig: StoreConfig

    lateinit var localeProvider: LocaleStore

    lateinit var customerApprovalService: BooleanFlags

    lateinit var multiBidContext: ItemCache

    lateinit var typefaces: TypefaceProvider

    /**
     * Inflated and attached to this view during construction; it is declared before the init block
     * so the binding already exists when init reads it.
     */
    @JvmField
    internal val binding =
        ViewMultiBidVariationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.constraintLayout.setAspectRatio(
            binding.bottomBarrier.id,
            vennConfig.infoConfig.aspectRatio
        )

        val currencyCode = currencySelectedService.currencyCode

        // localeProvider must be a LocaleSelector or this cast throws ClassCastException; an
        // unknown currency code gives setRegion a null argument, which removes the region.
        val locale = Locale.Builder()
            .setLocale((localeProvider as LocaleSelector).locale)
            .setRegion(CurrencyCode.getByCode(currencyCode)?.countryList?.firstOrNull()?.alpha2)
            .build()
        binding.currencyEditText.setLocale(locale)
    }

    fun updateBidTooLow(variation: ProductVariationConfig) {
        // Strictly less-than: with a price of 10, an entry of 9.99 shows the warning while exactly
        // 10 hides it.
        val bidNotEnough = BookmarkUtils.getAmount(binding.currencyEditText) < variation.price.toBigDecimal()
        val minimumBidText = R.string.auction_unit_bid_not_enough
        // The text is refreshed on every call, even when the warning ends up hidden.
        binding.bidTooLowTextView.text = context.getString(
            minimumBidText,
            localFormat.formatPrice(variation.price.toBigDecimal())
        )
        setVisibleOrGone(
            binding.bidTooLowTextView.findViewById<View>(R.id.bidTooLowTextView),
            bidNotEnough
        )
    }
}
