/*
 * Runs the checkout screen. onCreate starts three independent loads: the saved address, the
 * customer's details and the basket total. Each load passes its values to a
 * CheckoutActivityCallback of its own kind, logs errors without showing them, and is disposed with
 * createDestroyDisposables. The continue button's CheckoutClickListener carries the order forward.
 * The order ends in showCheckoutError, which lets the user retry, or in onCheckoutCompleted, which
 * records the purchase, empties the basket and closes the screen.
 */
package com.dorravex.android.ui.basket

import account.AddressRepository
import account.CustomerProfileHandler
import account.CustomerSession
import app.account.ShopifyCustomerDetails
import android.os.Bundle
import app.appbar.AppBarElevationBinder
import basket.BasketRepository
import basket.BasketService
import app.checkout.CheckoutActivityBase
import app.checkout.CheckoutActivityCallback
import app.checkout.CheckoutClickListener
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.core.AnalyticsTracker
import app.core.GraphQlClientFactory
import app.login.SessionCleaner
import app.ui.util.BasketDialogListener
import app.venn.wrapper.ServiceHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_checkout.*
import timber.log.Timber
import app.startscreen.applySchedulers
import app.ui.util.showMessageDialog

class CheckoutActivity : CheckoutActivityBase() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var shopifyClient: GraphQlClientFactory

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var shopifyCustomerDetailsService: CustomerSession

    @Inject
    lateinit var basketService: BasketService

    @Inject
    lateinit var shopifyAddressService: AddressRepository

    @Inject
    lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject
    lateinit var checkoutService: ServiceHolder

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var supportNotificationService: SessionCleaner

    @Inject
    lateinit var router: BasketDialogListener

    /**
     * Starts at zero. onCheckoutCompleted reports whatever value this holds when it runs.
     */
    var totalBasketCost: BigDecimal = BigDecimal.ZERO

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("checkout")
        super.onCreate(savedInstanceState)

        analytics.logEvent("start_checkout")
        setContentView(R.layout.activity_checkout)
        AppBarElevationBinder.bindElevationToScrollView(appBarLayout, scrollLayout)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener(CheckoutClickListener(this, 0))

        // Errors are only logged. On failure the address form keeps whatever it already shows.
        val addressDisposable = shopifyAddressService.loadAddress()
            .applySchedulers()
            .subscribe(
                CheckoutActivityCallback(this, 0),
                { Timber.e(it) },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        createDestroyDisposables.add(addressDisposable)

        // The phone field is filled from preferences, not from the customer's details.
        phoneNumberEditText.setText(vennSharedPreferences.phone)

        val cachedCustomer = shopifyCustomerDetailsService.cachedCustomer
        // A cached customer is used first. A logged-in user without a cache gets a fetch, with
        // LATEST backpressure. Anyone else gets blank details, so the callback still receives a
        // value.
        val customerDetailsObservable = when {
            cachedCustomer != null -> Observable.just(cachedCustomer)
            shopifyCustomerDetailsService.shopifySharedPreferences.isLoggedIn -> {
                Flowable.create(
                    CustomerProfileHandler(shopifyCustomerDetailsService, 2),
                    BackpressureStrategy.LATEST
                )
                    .toObservable()
                    .doOnNext(CustomerProfileHandler(shopifyCustomerDetailsService, 0))
                    .doOnNext(CustomerProfileHandler(shopifyCustomerDetailsService, 1))
            }

            else -> Observable.just(ShopifyCustomerDetails("", "", ""))
        }

        val customerDetailsDisposable = customerDetailsObservable
            .applySchedulers()
            .subscribe(
                CheckoutActivityCallback(this, 1),
                { Timber.e(it) },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        createDestroyDisposables.add(customerDetailsDisposable)

        val loadBasketDisposable = basketService.basketTotal()
            .applySchedulers()
            .subscribe(
                CheckoutActivityCallback(this, 2),
                { Timber.e(it) },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        createDestroyDisposables.add(loadBasketDisposable)

        continueOrderButton.setOnClickListener(CheckoutClickListener(this, 1))
    }

    /**
     * Stops the button's loading state, so the order can be submitted again after the dialog.
     */
    fun showCheckoutError() {
        showMessageDialog(R.string.checkout_error_title, R.string.checkout_error_occurred)
        continueOrderButton.setLoading(false)
    }

    fun onCheckoutCompleted() {
        Timber.i("Checkout completed, emptying basket")

        // The basket is read before clearBasket, so the purchase event still lists the items. The
        // currency comes from the store config, not from any currency the user selected.
        val basket = basketRepository.getBasket()

        analytics.trackPurchase(basket, totalBasketCost, vennConfig.infoConfig.currencyCode)
        basketRepository.clearBasket()
        continueOrderButton.setLoading(false)
        finish()
    }
}
