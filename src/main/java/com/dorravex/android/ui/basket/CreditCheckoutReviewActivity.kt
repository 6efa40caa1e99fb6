/*
 * Shows a review of a card checkout before the user continues. It takes an id from the launching
 * intent and looks up the checkout data cached under that id in CheckoutDataStore. From that data
 * it fills in a shipping address, a shipping option and four price lines. The same data and the
 * chosen rate go to a ViewClickHandler on the continue button. The injected fields and the id are
 * all read inside onCreate, so injection must be finished before it runs and the intent must carry
 * the id.
 */
package com.dorravex.android.ui.basket

import android.os.Bundle
import app.appbar.AppBarElevationBinder
import basket.BasketRepository
import app.checkout.CheckoutDataStore
import app.checkout.CreditCheckoutReviewActivityBase
import app.checkout.ViewClickHandler
import app.config.PriceFormatter
import app.config.StoreConfig
import app.homepage.AppNavigator
import timber.log.Timber
import app.ui.util.parseColorOrBlack
import app.venn.wrapper.ServiceHolder
import com.lazyoaf.android.R
import kotlinx.android.synthetic.main.activity_credit_checkout_review.*
import javax.inject.Inject

class CreditCheckoutReviewActivity : CreditCheckoutReviewActivityBase() {
    companion object {
        const val CHECKOUT_DATA_FLOW_ID = "CHECKOUT_DATA_FLOW_ID"
    }

    /**
     * Resolved on first access. If the extra is missing or is not a String, this throws an
     * IllegalArgumentException whose message is the key name.
     */
    val checkoutDataFlowId by lazy {
        intent?.extras?.get(CHECKOUT_DATA_FLOW_ID) as? String
            ?: throw IllegalArgumentException(CHECKOUT_DATA_FLOW_ID)
    }

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var checkoutDataFlow: CheckoutDataStore

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var checkoutService: ServiceHolder

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var router: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_checkout_review)
        AppBarElevationBinder.bindElevationToScrollView(appBarLayout, scrollLayout)

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
        }

        // The background is only replaced when the config supplies a color; otherwise the layout's
        // own background stays.
        val configColor = vennConfig.theme.checkoutBackgroundColor

        if (configColor != null) {
            scrollLayout.setBackgroundColor(
                parseColorOrBlack(configColor.hex)
            )
        }

        // finish() does not end this method, so the return is needed to stop the views and the
        // continue listener below from being bound to missing data.
        val checkoutData = checkoutDataFlow.checkoutDataByKey[checkoutDataFlowId] ?: run {
            with(RuntimeException("Could not find checkout data in cache")) {
                Timber.e(this)
                finish()
            }
            return
        }

        val address = checkoutData.shippingAddress
        // Null or empty parts are skipped, each kept part gets a comma and newline after it, and
        // the trailing one is removed. For example, "1 Main St", null, "Leeds", "", "LS1", "GB"
        // becomes four lines with no separator after "GB".
        shippingAddressTextView.text = listOf(
            address.addressLine1,
            address.addressLine2, address.city,
            address.province, address.zip, address.countryCode
        ).fold("") { acc, line ->
            if (line.isNullOrEmpty()) acc else "$acc$line,\n"
        }.removeSuffix(",\n")

        // The first rate is treated as the selected one. With no rates it is null: the title
        // becomes empty, and null is passed to formatPrice both here and for the shipping line.
        val selectedShippingRate = checkoutData.checkoutSummary.shippingRates.firstOrNull()

        shippingOptionSelectedView.apply {
            setTitle(selectedShippingRate?.title ?: "")
            setCaption(localFormat.formatPrice(selectedShippingRate?.price))
        }

        subtotalLineItemView.setAmount(localFormat.formatPrice(checkoutData.checkoutSummary.subtotal))
        shippingLineItemView.setAmount(localFormat.formatPrice(selectedShippingRate?.price))
        taxLineItemView.setAmount(localFormat.formatPrice(checkoutData.checkoutSummary.tax))
        totalLineItemView.setAmount(localFormat.formatPrice(checkoutData.checkoutSummary.total))

        continueButton.setOnClickListener(ViewClickHandler(
            this,
            checkoutData,
            selectedShippingRate
        ))
    }
}
