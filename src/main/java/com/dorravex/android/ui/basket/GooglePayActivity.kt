/*
 * Runs the Google Pay step of checkout and hands its result to GooglePayCheckoutActivity. onCreate
 * logs two analytics events, makes a fresh flow id, builds a PaymentsClient, and sends the first
 * basket total or its error to GooglePayResultConsumer instances. createPaymentDataRequest builds
 * the wallet request for a price and currency. onActivityResult turns a successful result into
 * GooglePayFlowData stored in GooglePayFlowStore under the flow id, then launches the checkout
 * screen with that id. The flow id is the only key linking the stored data to the next screen, so
 * it must be stored before that screen starts.
 */
package com.dorravex.android.ui.basket

import app.core.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import basket.BasketService
import app.checkout.DialogDismissListener
import app.checkout.GeneratedComponentActivity
import app.checkout.GooglePayFlowData
import app.checkout.GooglePayFlowStore
import app.checkout.GooglePayResultConsumer
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.lazyoaf.android.R
import com.dorravex.model.Address
import app.config.StoreConfig
import app.config.StoreSettings
import app.env.EnvironmentFactory
import app.startscreen.DensityUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import app.homepage.AppNavigator
import java.util.UUID
import javax.inject.Inject

class GooglePayActivity : GeneratedComponentActivity() {
    companion object {
        const val GOOGLE_PAY_FLOW_ID = "GOOGLE_PAY_FLOW_ID"
    }

    /**
     * Assigned anew with a random UUID on every onCreate. It is the key under which the flow data
     * is stored and passed on.
     */
    lateinit var googlePayFlowId: String

    @Inject
    lateinit var basketService: BasketService

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var releaseValues: StoreSettings

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var googlePayFlowDataService: GooglePayFlowStore

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var paymentsClient: PaymentsClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics.logEvent("start_checkout")
        analytics.logEvent("open_google_pay")

        googlePayFlowId = UUID.randomUUID().toString()

        paymentsClient = EnvironmentFactory.create(this, releaseValues.versionCode)

        // take(1) limits the subscription to the first basket total. The first consumer receives
        // that value and the second receives any error, as in RxJava's subscribe(onNext, onError).
        // The subscription is added to createDestroyDisposables through the extension at the end
        // of this class.
        DensityUtils.applyDefaultSchedulers(basketService.basketTotal().take(1))
            .subscribe(
                GooglePayResultConsumer(this, 0),
                GooglePayResultConsumer(this, 1)
            ).addDisposableTo(createDestroyDisposables)
    }

    /**
     * A null error skips logging, but the dialog is still shown. The OK button is handled by
     * DialogDismissListener.
     */
    fun showErrorDialog(error: Throwable?) {
        error?.also { Timber.e(it) }

        AlertDialog.Builder(this)
            .setTitle(R.string.google_pay_error_dialog_title)
            .setMessage(R.string.google_pay_error_dialog_message)
            .setPositiveButton(android.R.string.ok, DialogDismissListener(this))
            .show()
    }

    /**
     * Builds a request that requires email, a shipping address and a full billing address. It
     * allows plain and tokenized cards on Visa, Mastercard and Amex. The total is marked as not
     * currently known, and the given price and currency are passed as they are.
     */
    fun createPaymentDataRequest(totalPrice: String, currencyCode: String): PaymentDataRequest {
        Timber.d("Creating checkout payment request for: $totalPrice $currencyCode")

        return PaymentDataRequest.newBuilder()
            .setEmailRequired(true)
            .setShippingAddressRequired(true)
            .setTransactionInfo(
                TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN)
                    .setTotalPrice(totalPrice)
                    .setCurrencyCode(currencyCode)
                    .build()
            )
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
            .setCardRequirements(
                CardRequirements.newBuilder()
                    .addAllowedCardNetworks(
                        listOf(
                            WalletConstants.CARD_NETWORK_VISA,
                            WalletConstants.CARD_NETWORK_MASTERCARD,
                            WalletConstants.CARD_NETWORK_AMEX
                        )
                    )
                    .setBillingAddressRequired(true)
                    .setBillingAddressFormat(WalletConstants.BILLING_ADDRESS_FORMAT_FULL)
                    .build()
            )
            .setPaymentMethodTokenizationParameters(
                if (!releaseValues.isDebug) {
                    // In non-debug builds, a disabled feature flag makes this method throw instead
                    // of returning a request.
                    if (!releaseValues.isEnabledFeature) {
                        throw RuntimeException("No Payment gateway was found for google pay")
                    }

                    Timber.d("Using Checkout for card tokenisation")

                    // Uses payment-gateway tokenization, with the merchant id taken from
                    // releaseValues.locale, or an empty string when that is null.
                    PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                        .addParameter("gateway", "checkoutltd")
                        .addParameter("gatewayMerchantId", releaseValues.locale.orEmpty())
                        .build()
                } else {
                    Timber.d("Using Stripe for card tokenisation")

                    PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                        .apply {
                            // No Stripe tokenization specification is available, so the failure is only logged
                            try {
                                throw RuntimeException("tokenizationSpecification was null")
                            } catch (e: Throwable) {
                                Timber.e(e, "Failed to tokenize card for stripe")
                            }
                        }
                        .build()
                }
            )
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 991 is handled; any other request code falls through with no effect.
        Timber.d("Received google pay result: $requestCode $resultCode")

        when (requestCode) {
            // Request code of the Google Pay payment data request
            991 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val paymentData = PaymentData.getFromIntent(data!!)
                    if (paymentData != null) {
                        // The shipping name is split on spaces. The first word becomes the first
                        // name and the rest are rejoined as the last name. "Ada Mary King" gives
                        // "Ada" and "Mary King"; "Cher" gives an empty last name; a missing name
                        // gives two empty strings.
                        val nameList = paymentData.shippingAddress?.name?.split(" ") ?: emptyList()

                        val firstName = nameList.firstOrNull() ?: ""
                        val lastName = nameList
                            .drop(1)
                            .joinToString(" ")
                        val email = paymentData.email ?: ""
                        val cardType = paymentData.cardInfo.cardDescription

                        val googleShippingAddress = paymentData.shippingAddress
                        val googleBillingAddress = paymentData.cardInfo.billingAddress

                        // The shipping address, billing address and token are checked in that
                        // order. The first missing one shows the error dialog, and finish() is not
                        // called on those paths.
                        if (googleShippingAddress == null) {
                            showErrorDialog(Throwable("Shipping address was null"))
                        } else {
                            // The name travels separately in the flow data.
                            val shippingAddress = Address(
                                addressLine1 = googleShippingAddress.address1,
                                addressLine2 = googleShippingAddress.address2,
                                city = googleShippingAddress.locality,
                                province = googleShippingAddress.administrativeArea,
                                zip = googleShippingAddress.postalCode,
                                countryCode = googleShippingAddress.countryCode
                            )

                            if (googleBillingAddress == null) {
                                showErrorDialog(Throwable("Billing address was null"))
                            } else {
                                val billingAddress = Address(
                                    addressLine1 = googleBillingAddress.address1,
                                    addressLine2 = googleBillingAddress.address2,
                                    city = googleBillingAddress.locality,
                                    province = googleBillingAddress.administrativeArea,
                                    zip = googleBillingAddress.postalCode,
                                    countryCode = googleBillingAddress.countryCode
                                )

                                val token = paymentData.paymentMethodToken?.token

                                if (token == null) {
                                    showErrorDialog(RuntimeException("Google Pay token was null"))
                                } else {
                                    // The data is stored before the next activity starts, so that
                                    // activity can find it using the flow id extra.
                                    googlePayFlowDataService.flows[googlePayFlowId] = GooglePayFlowData(
                                        lastName = lastName,
                                        firstName = firstName,
                                        email = email,
                                        billingAddress = billingAddress,
                                        shippingAddress = shippingAddress,
                                        cardDescription = cardType,
                                        googlePayToken = token
                                    )

                                    // The checkout screen is launched from router.activity rather
                                    // than from this activity.
                                    val checkoutIntent = Intent(router.activity, GooglePayCheckoutActivity::class.java)
                                    checkoutIntent.putExtra(GOOGLE_PAY_FLOW_ID, googlePayFlowId)
                                    router.activity.startActivity(checkoutIntent)

                                    // Finishing after the launch takes this screen out of the back
                                    // stack once its data has been passed on.
                                    finish()
                                }
                            }
                        }
                    } else {
                        showErrorDialog(RuntimeException("Google Pay payment data was null"))
                    }
                }
                // A user cancel closes the screen without any dialog.
                Activity.RESULT_CANCELED -> finish()
                AutoResolveHelper.RESULT_ERROR -> {
                    // If no status can be read, the status code in the message is "null".
                    val status = AutoResolveHelper.getStatusFromIntent(data)

                    showErrorDialog(RuntimeException("Google Pay error result, status code: ${status?.statusCode}"))
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Lets a subscription be added to a CompositeDisposable in a chained call.
     */
    private fun Disposable.addDisposableTo(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(this)
    }
}
