/*
 * Lets the user place a bid on one auction product, found by the product id passed in the intent.
 * onCreate fills the screen and gives both bid buttons a BidButtonClickListener that knows the
 * product. placeBid then takes one of two paths, depending on the product's auction type. A public
 * bid uses the amount typed in the field and the product's first variation. A private bid uses the
 * amount passed in the intent and a basket built from the quantities held in ItemCache. Either
 * request's result goes to an AuctionBidResultCallback, and its subscription is added to
 * createDestroyDisposables.
 */
package com.dorravex.android.ui.basket

import android.os.Bundle
import app.bookmarks.BookmarkUtils
import app.checkout.AuctionBidResultCallback
import app.checkout.BaseInjectActivity
import app.checkout.BidButtonClickListener
import app.checkout.isPrivateAuction
import app.checkout.isPublicAuction
import com.lazyoaf.android.R
import com.dorravex.android.network.AuctionBidRequest
import com.dorravex.library.product.Product
import com.dorravex.model.CheckoutRequestBasketItem
import com.dorravex.model.IntendedPaymentType
import app.config.PriceFormatter
import app.config.LocaleStore
import app.config.StoreCurrencyProvider
import app.venn.VennApiClient
import app.productdata.getAuctionData
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_auction_bid.*
import app.modular.product.ItemCache
import app.product.ProductsService
import app.startscreen.applySchedulers
import app.ui.util.CurrencyCountryCodes
import app.ui.util.showMessageDialog

class AuctionBidActivity : BaseInjectActivity() {
    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        const val BID_AMOUNT_EXTRA = "BID_AMOUNT_EXTRA"
    }

    @Inject
    internal lateinit var productsService: ProductsService

    @Inject
    internal lateinit var vennEndpoint: VennApiClient

    @Inject
    internal lateinit var localFormat: PriceFormatter

    @Inject
    internal lateinit var currencySelectedService: StoreCurrencyProvider

    @Inject
    internal lateinit var localeUtil: LocaleStore

    @Inject
    internal lateinit var multiBidContext: ItemCache

    /**
     * Read on first use. It throws IllegalArgumentException, with the extra's key as its message,
     * when the extra is missing or is not a String.
     */
    private val productIdExtra: String by lazy {
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String
            ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    /**
     * Null when no amount was passed. When it is present, it fixes the bid: onCreate shows it
     * read-only, and private bids send it.
     */
    private val bidAmountExtra: String? by lazy {
        intent?.extras?.get(BID_AMOUNT_EXTRA) as? String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("placeBid")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auction_bid)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }

        // If the product is not found, the screen keeps its layout but gets no name, no amount and
        // no button listeners.
        val product = productsService.findProductById(productIdExtra) ?: return

        productNameTextView.text = product.name

        val currencyCode = currencySelectedService.currencyCode

        // Create a locale from our locale and the current currency, so that
        // The amount entry widget parses in that currency
        val currencyLocale = Locale.Builder()
            .setLocale(localeUtil.locale)
            .setRegion(CurrencyCountryCodes.getCountryCode(currencyCode))
            .build()

        bidAmountEditText.setLocale(currencyLocale)

        // A passed amount is shown in the field and the field is disabled, so the user cannot
        // change it. BigDecimal throws NumberFormatException if the text is not a number.
        if (!bidAmountExtra.isNullOrEmpty()) {
            BookmarkUtils.setAmount(bidAmountEditText, bidAmountExtra?.let(::BigDecimal))
            bidAmountEditText.isEnabled = false
        }

        if (product.isPublicAuction) {
            val currentHighestBid = product.getAuctionData()?.let(::BigDecimal)
            val formattedHighestBid = localFormat.formatPrice(currentHighestBid)

            highestBidTextView.text = getString(R.string.current_highest, formattedHighestBid)
        }

        // The last argument tells the shared listener class which of the two buttons was pressed.
        bidWithCreditButton.setOnClickListener(BidButtonClickListener(this, product, 0))
        placeBidButton.setOnClickListener(BidButtonClickListener(this, product, 1))
    }

    /**
     * Does nothing for a product that is neither a public nor a private auction.
     */
    fun placeBid(paymentType: IntendedPaymentType, product: Product) {
        val bidAmount = BookmarkUtils.getAmount(bidAmountEditText)

        when {
            product.isPublicAuction -> {
                // A product without variations has no current bid and nothing to bid on.
                val currentBidAmount =
                    product.getAuctionData()?.let(::BigDecimal) ?: run { resetLoadingButtons(); return }

                // The check is strict and compares by value. With a current bid of 50, a bid of
                // 50.00 is rejected, and 50.01 is sent.
                if (bidAmount > currentBidAmount) {
                    val singleVariation = product.variations.firstOrNull() ?: return
                    val paymentTypeModel = paymentType.name

                    // The request names the first variation and its quantity. The amount is sent
                    // as a Double and the basket is left empty.
                    val auctionBidResponse = vennEndpoint.service.placeAuctionBid(
                        AuctionBidRequest(
                            productId = productIdExtra,
                            productVariationId = singleVariation.variationId,
                            quantity = singleVariation.quantity,
                            bidAmount = bidAmount.toDouble(),
                            bidType = "public_auction",
                            intendedPaymentType = paymentTypeModel,
                            basket = emptyList()
                        )
                    )

                    // The first callback gets the response and the second gets any error, each
                    // tagged with a kind that differs from the private-auction pair.
                    val bidDisposable = auctionBidResponse
                        .applySchedulers()
                        .subscribe(
                            AuctionBidResultCallback(this, 0),
                            AuctionBidResultCallback(this, 1)
                        )

                    // Kept with the other subscriptions this activity owns, under
                    // createDestroyDisposables.
                    createDestroyDisposables.add(bidDisposable)
                } else {
                    showMessageDialog(R.string.error, R.string.auction_bid_not_enough)
                    resetLoadingButtons()
                }
            }

            product.isPrivateAuction -> {
                // The amount sent comes from the intent extra, not from the field, so a private
                // bid needs the extra to have been passed.
                val bidAmountVal = bidAmountExtra ?: return
                // Each ItemCache entry maps a variation id to a quantity. The lookup runs before
                // the zero-quantity filter, so any id not found on the product throws, even with
                // quantity 0. For example, entries A=2 and B=0 give one basket item, for A.
                val variations = multiBidContext.entries.map {
                    val productVariation =
                        product.variations.find { variation -> variation.variationId == it.key }
                            ?: throw RuntimeException("Auction bid variation not found on product")

                    CheckoutRequestBasketItem(
                        quantity = it.value.quantity,
                        variationId = it.key,
                        price = productVariation.price.toBigDecimal().toDouble(),
                        variationTitle = productVariation.variationName,
                        productId = productIdExtra
                    )
                }.filter { it.quantity > 0 }

                // The enum constant's name is the string that the request carries.
                val paymentTypeModel = paymentType.name

                // Per-variation detail travels in the basket; the top-level variation id is empty
                // and quantity is 1.
                val auctionBidResponse = vennEndpoint.service.placeAuctionBid(
                    AuctionBidRequest(
                        productId = productIdExtra,
                        productVariationId = "",
                        quantity = 1,
                        bidAmount = BigDecimal(bidAmountVal).toDouble(),
                        bidType = "private_auction",
                        intendedPaymentType = paymentTypeModel,
                        basket = variations
                    )
                )

                // Same flow as the public bid, with its own pair of callback kinds.
                val bidDisposable = auctionBidResponse
                    .applySchedulers()
                    .subscribe(
                        AuctionBidResultCallback(this, 2),
                        AuctionBidResultCallback(this, 3)
                    )

                createDestroyDisposables.add(bidDisposable)
            }
        }
    }

    /**
     * Stops the loading state on both buttons so the user can try again. The rejected-bid paths in
     * placeBid call it.
     */
    fun resetLoadingButtons() {
        bidWithCreditButton.setLoading(false)
        placeBidButton.setLoading(false)
    }
}
