/*
 * Shows a review screen for a Google Pay checkout whose details were stored earlier under a flow
 * id, and places the order from it. onCreate reads the id from the intent, looks up the stored
 * flow data, prefills the name, email, address and card text, and requests a total cost for the
 * shipping country. placeOrder then sends the stored details, the given checkout token and the
 * fetched total, and finishes with RESULT_OK on success. placeOrder relies on both flowData and
 * totalCost having been set by onCreate; a failed cost request shows a dialog that closes the
 * screen.
 */
package com.dorravex.android.ui.basket

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.appbar.AppBarElevationBinder
import basket.BasketRepository
import app.checkout.BasketCheckoutContext
import app.checkout.GeneratedComponentGooglePayActivity
import app.checkout.GooglePayContinueListener
import app.checkout.GooglePayFlowData
import app.checkout.GooglePayFlowStore
import app.checkout.setVisibleOrGone
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.AddressView
import com.dorravex.ui.views.VennButton
import app.config.PriceFormatter
import app.config.StoreConfig
import app.core.AnalyticsTracker
import app.core.WalletConfig
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber
import app.startscreen.applySchedulers
import app.venn.wrapper.ServiceHolder
import app.ui.util.BasketDialogListener

class GooglePayCheckoutActivity : GeneratedComponentGooglePayActivity() {

    @Inject
    lateinit var checkoutService: ServiceHolder

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var totalCostService: BasketCheckoutContext

    @Inject
    lateinit var googlePayFlowDataService: GooglePayFlowStore

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var sessionStore: BasketDialogListener

    @Inject
    lateinit var releaseValues: WalletConfig

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Set in onCreate from the flow store; reading it before then throws, since it is lateinit.
     */
    lateinit var flowData: GooglePayFlowData
    /**
     * Read from the intent extra on first use, which is the store lookup in onCreate; a missing or
     * non-String extra throws IllegalArgumentException with the key as its message.
     */
    private val flowId: String by lazy {
        intent?.extras?.get(GOOGLE_PAY_FLOW_ID) as? String
            ?: throw IllegalArgumentException(GOOGLE_PAY_FLOW_ID)
    }
    /**
     * Set only by a successful cost response, which is why placeOrder checks isInitialized before
     * using it.
     */
    lateinit var totalCost: BigDecimal

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("checkout_payment")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_pay_checkout)

        AppBarElevationBinder.bindElevationToScrollView(
            findViewById<AppBarLayout>(R.id.appBarLayout), findViewById<ScrollView>(R.id.scrollLayout)
        )

        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                // Finishes without setResult, so the caller gets the default cancelled result.
                finish()
            }
        }

        findViewById<VennButton>(R.id.continueOrderButton).setOnClickListener {
            // A new listener is built on each click and given this activity.
            GooglePayContinueListener(this, 1).onClick(it)
        }

        // The flow id is the key into the store's map of flows.
        val data = googlePayFlowDataService.flows[flowId]

        // With no stored data the screen logs, finishes and returns before any view is filled or
        // the cost is requested, leaving flowData uninitialised.
        if (data == null) {
            Timber.e("Could not find flow data")
            finish()
            return
        } else {
            flowData = data
        }

        findViewById<TextInputEditText>(R.id.firstNameEditText).setText(flowData.firstName)

        findViewById<TextInputEditText>(R.id.lastNameEditText).setText(flowData.lastName)

        findViewById<TextInputEditText>(R.id.emailAddressEditText).setText(flowData.email)

        findViewById<AddressView>(R.id.addressView).apply {
            setupAddress(flowData.shippingAddress)
        }.apply {
            findViewById<TextInputLayout>(R.id.addressLine1InputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.addressLine1EditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.addressLine2InputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.addressLine2EditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.cityInputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.cityEditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.countyInputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.countyEditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.postcodeInputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.postcodeEditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.countryInputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.countryEditText).text.toString().isNotEmpty()
            )
            findViewById<TextInputLayout>(R.id.emirateInputLayout).setVisibleOrGone(
                findViewById<TextInputEditText>(R.id.emirateEditText).text.toString().isNotEmpty()
            )
        }

        findViewById<TextView>(R.id.cardDescriptionTextView).text = flowData.cardDescription

        // A null country code is sent as an empty string. If this call fails, totalCost stays
        // uninitialised and the error dialog is shown.
        val disposableGETOTALCOST = totalCostService.calculateTotalCost(flowData.shippingAddress.countryCode ?: "")
            .applySchedulers()
            .subscribe(
                { totalCost = it.totalCost },
                { showErrorDialog(it) }
            )
        createDestroyDisposables.add(disposableGETOTALCOST)
    }

    fun placeOrder(checkoutToken: String) {
        // The cost may still be loading or may have failed; the button's loading state is reset
        // and no order is sent, so a later press can succeed once the cost has arrived.
        if (!::totalCost.isInitialized) {
            findViewById<VennButton>(R.id.continueOrderButton).setLoading(false)
            return
        }
        val disposablePLACEORDER = checkoutService.placeGooglePayOrder(
            flowData.shippingAddress,
            flowData.firstName,
            flowData.lastName,
            flowData.email,
            checkoutToken,
            totalCost
        )
            .applySchedulers()
            .subscribe(
                {
                    // RESULT_OK tells the caller the order went through; a failed order is only
                    // logged and the screen stays open.
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                { Timber.e(it) }
            )
        createDestroyDisposables.add(disposablePLACEORDER)
    }

    fun showErrorDialog(throwable: Throwable?) {
        // A null throwable is allowed; the dialog is still shown.
        throwable?.let { Timber.e(it) }

        // Pressing OK closes the whole screen, not just the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.google_pay_error_dialog_title)
            .setMessage(R.string.google_pay_error_dialog_message)
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ -> finish() }
            .show()
    }

    companion object {
        /**
         * Used both as the intent extra name and as the exception message when that extra is
         * missing.
         */
        const val GOOGLE_PAY_FLOW_ID = "GOOGLE_PAY_FLOW_ID"
    }
}
