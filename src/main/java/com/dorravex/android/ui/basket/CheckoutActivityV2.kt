/*
 * Runs the checkout screen. onCreate styles the views from the store's checkout theme, or from the
 * general theme colours when there is none. It then fills in the contact and address fields from a
 * saved customer or from stored preferences, and subscribes to the basket total and item count. A
 * tap on a pay button leads to payWithMethod, which checks approval, validates every field, saves
 * the valid values, and either submits the checkout directly or first requests a checkout summary.
 * handleUserErrors turns server-reported error types into field errors and basket removals.
 * resetLoadingState returns both buttons to idle. Every Rx subscription is added to
 * createDestroyDisposables.
 */
package com.dorravex.android.ui.basket

import android.os.Bundle
import androidx.core.view.isVisible
import app.appbar.AppBarElevationBinder
import basket.BasketRepository
import basket.BasketService
import app.checkout.CheckoutActivityV2Base
import app.checkout.CheckoutActivityV2Callback
import app.checkout.CheckoutClickListener2
import app.checkout.CheckoutDataStore
import app.checkout.CheckoutDependencies
import app.checkout.CheckoutSummaryCallback
import app.checkout.FontTypeParser
import app.checkout.isValidEmail
import app.checkout.setVisibleOrGone
import app.checkout.trimmedText
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ActivityCheckoutV2Binding
import com.dorravex.android.ui.account.AddressView.AddressViewField
import com.dorravex.model.Address
import com.dorravex.model.CheckoutRequestAddress
import com.dorravex.model.CheckoutRequestBasketItem
import com.dorravex.model.CheckoutSummaryRequest
import com.dorravex.model.CheckoutUserError
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.core.AnalyticsTracker
import app.homepage.AppNavigator
import app.homepage.FontTypefaceProvider
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject
import app.login.CustomerRepository
import app.login.SessionCleaner
import prefs.getParsable
import prefs.setParsable
import app.startscreen.applySchedulers
import app.storage.SharedPreferencesAppDataStore
import timber.log.Timber
import app.ui.util.parseColorOrBlack
import app.ui.util.showMessageDialog
import unnamed.priceFor
import app.venn.wrapper.ServiceHolder

/**
 * Checkout screen that collects the customer's details and addresses, then starts a card or credit
 * checkout. Its click listeners and Rx callbacks are separate classes that are each given this
 * activity and a distinct integer.
 */
class CheckoutActivityV2 : CheckoutActivityV2Base() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Sets which pay button shows the loading state, and whether the summary step may be skipped.
     * Only PayWithCard can skip it.
     */
    enum class PaymentMethod {
        PayWithCredit,

        PayWithCard;
    }

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var checkoutSummaryService: CheckoutDependencies

    @Inject
    lateinit var checkoutService: ServiceHolder

    @Inject
    lateinit var checkoutDataFlow: CheckoutDataStore

    @Inject
    lateinit var supportNotificationService: SessionCleaner

    @Inject
    lateinit var customerService: CustomerRepository

    @Inject
    lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject
    lateinit var basketService: BasketService

    @Inject
    lateinit var router: AppNavigator

    lateinit var binding: ActivityCheckoutV2Binding

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    /**
     * Holds the basket total that onCheckoutCompleted reports to analytics. It stays zero until
     * something assigns it, and the setter only stores the value.
     */
    var totalBasketCost = BigDecimal.ZERO
        set(value) {
            field = value
        }

    /**
     * The purchase is tracked before clearBasket, so analytics receives the full basket rather
     * than an empty one. Both buttons are then reset before the screen closes.
     */
    fun onCheckoutCompleted() {
        Timber.d("Checkout completed, emptying basket")

        analytics.trackPurchase(basketRepository.getBasket(), totalBasketCost, vennConfig.infoConfig.currencyCode)

        basketRepository.clearBasket()

        resetLoadingState()

        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("checkout")
        super.onCreate(savedInstanceState)

        binding =
            ActivityCheckoutV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        AppBarElevationBinder.bindElevationToScrollView(binding.appBarLayout, binding.scrollLayout)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // The click listeners share one class and are told apart by the integer passed with this
        // activity: 0 for navigation, 1 for card, 2 for credit.
        binding.toolbar.setNavigationOnClickListener(CheckoutClickListener2(this, 0))

        binding.payWithCardButton.setOnClickListener(
            CheckoutClickListener2(
                this,
                1
            )
        )
        // The credit button is hidden when the config disables pay-with-credit, but its listener
        // is still attached.
        binding.payWithCreditButton.setVisibleOrGone(vennConfig.infoConfig.payWithCreditEnabled)
        binding.payWithCreditButton.setOnClickListener(
            CheckoutClickListener2(
                this,
                2
            )
        )

        val checkoutTheme = vennConfig.theme.checkoutTheme
        // Every theme value is optional, and only the non-null ones are applied. A view whose
        // value is missing keeps its layout styling.
        checkoutTheme?.let {
            binding.payWithCreditButton.updateBackground(
                it.buttonBackgroundColor,
                it.buttonBorderColor,
                it.buttonBorderWidth,
                it.buttonCornerRadius
            )
            binding.payWithCardButton.updateBackground(
                it.buttonBackgroundColor,
                it.buttonBorderColor,
                it.buttonBorderWidth,
                it.buttonCornerRadius
            )
            binding.payWithCreditButton.applyTextStyle(
                it.buttonTextSize,
                it.buttonTextColor?.hex?.parseColorOrBlack(),
                it.buttonFont?.let(FontTypeParser::parse)
            )
            binding.payWithCardButton.applyTextStyle(
                it.buttonTextSize,
                it.buttonTextColor?.hex?.parseColorOrBlack(),
                it.buttonFont?.let(FontTypeParser::parse)
            )

            it.summaryTextColor?.let { binding.aboutYouSummaryTextView.setTextColor(it.hex.parseColorOrBlack()) }
            it.summaryTextSize?.let { binding.aboutYouSummaryTextView.textSize = it.toFloat() }
            // A font is looked up by name. When the lookup returns null, the view's typeface is
            // left unchanged.
            it.summaryFont?.let { typefaces.getTypefaceByName(it)?.let(binding.aboutYouSummaryTextView::setTypeface) }

            binding.billingShippingAddressView.setStyle(it.summaryTextColor, it.summaryTextSize, it.summaryFont)

            it.sectionTitleTextColor?.let { binding.aboutYouTitleTextView.setTextColor(it.hex.parseColorOrBlack()) }
            it.sectionTitleTextSize?.let { binding.aboutYouTitleTextView.textSize = it.toFloat() }
            it.sectionTitleFont?.let { typefaces.getTypefaceByName(it)?.let(binding.aboutYouTitleTextView::setTypeface) }

            binding.billingShippingAddressView.setTitleStyle(
                it.sectionTitleTextColor,
                it.sectionTitleTextSize,
                it.sectionTitleFont
            )
            binding.billingShippingAddressView.setSwitchColor(it.switchColor)


            it.totalLabelTextColor?.let { binding.totalTextView.setTextColor(it.hex.parseColorOrBlack()) }
            it.totalLabelTextSize?.let { binding.totalTextView.textSize = it.toFloat() }

            it.totalLabelFont?.let { typefaces.getTypefaceByName(it)?.let(binding.totalTextView::setTypeface) }

            it.totalAmountTextColor?.let {
                binding.totalAmountTextView.setTextColor(it.hex.parseColorOrBlack())
            }
            it.totalAmountTextSize?.let { binding.totalAmountTextView.textSize = it.toFloat() }
            it.totalAmountFont?.let {
                typefaces.getTypefaceByName(it)?.let(binding.totalAmountTextView::setTypeface)
            }

            it.titleTextColor?.let {
                binding.titleTextView.setTextColor(it.hex.parseColorOrBlack())
            }
            it.titleTextSize?.let { binding.titleTextView.textSize = it.toFloat() }
            it.titleFont?.let {
                typefaces.getTypefaceByName(it)?.let(binding.titleTextView::setTypeface)
            }


        }


        // Without a checkout theme the general theme colours are used
        if (checkoutTheme == null) {
            // The divider is shown only when a general divider colour is configured. Otherwise it
            // keeps the visibility set in the layout.
            if (vennConfig.theme.dividerColor != null) {
                binding.detailsAddressDivider.isVisible = true
                binding.detailsAddressDivider.setBackgroundColor(vennConfig.theme.dividerColor!!.hex.parseColorOrBlack())

            }

            if (vennConfig.theme.checkoutButtonColor != null) {
                binding.payWithCardButton.setButtonBackgroundColor(vennConfig.theme.checkoutButtonColor!!)
                binding.payWithCreditButton.setButtonBackgroundColor(vennConfig.theme.checkoutButtonColor!!)
            }
        }

        // The injected preferences are cast to the concrete store to reach customer and raw
        // preferences. Any other implementation would throw ClassCastException here.
        with(vennSharedPreferences as SharedPreferencesAppDataStore) {
            val savedCustomer = customer
            // A saved customer takes priority over the loose preference values. The form is filled
            // from it, and the customer is then refetched in the background, with failures only
            // logged.
            if (savedCustomer != null) {
                binding.firstNameEditText.setText(savedCustomer.firstName)
                binding.lastNameEditText.setText(savedCustomer.lastName)
                binding.emailAddressEditText.setText(savedCustomer.email)
                binding.phoneNumberView.setupPhoneNumber(savedCustomer.phoneNumber ?: "")
                binding.billingShippingAddressView.setAddresses(
                    savedCustomer.billingAddress,
                    savedCustomer.shippingAddress
                )
                customerService.fetchCustomer(null)
                    .applySchedulers()
                    .subscribe({ }, { Timber.e(it) })
                    .addTo(createDestroyDisposables)
            } else {
                // These keys match the ones payWithMethod writes, so addresses entered in an
                // earlier attempt are restored here.
                preferences.let {
                    binding.billingShippingAddressView.setAddresses(
                        it.getParsable<Address>("billingAddress"),
                        it.getParsable<Address>("shippingAddress")
                    )
                }

                // Empty stored values are skipped, which leaves those fields blank rather than
                // setting empty text.
                if (firstName.isNotEmpty()) {
                    binding.firstNameEditText.setText(firstName)
                }
                if (lastName.isNotEmpty()) {
                    binding.lastNameEditText.setText(lastName)
                }
                if (email.isNotEmpty()) {
                    binding.emailAddressEditText.setText(email)
                }
                if (phone.isNotEmpty()) {
                    binding.phoneNumberView.setupPhoneNumber(phone)
                }
            }
        }

        // Both basket streams are consumed by callback objects, indexes 0 and 1, for as long as
        // the activity lives.
        basketService.basketTotal()
            .applySchedulers()
            .subscribe(CheckoutActivityV2Callback(this, 0), { Timber.e(it) })
            .addTo(createDestroyDisposables)

        basketService.itemCount()
            .applySchedulers()
            .subscribe(CheckoutActivityV2Callback(this, 1), { Timber.e(it) })
            .addTo(createDestroyDisposables)
    }

    /**
     * Creates the checkout with the entered details and the stored FCM token. The result and the
     * error go to callback indexes 3 and 4.
     */
    fun submitCheckout(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        shippingAddress: Address
    ) {
        checkoutService.createCheckout(
            shippingAddress,
            firstName,
            lastName,
            email,
            phoneNumber,
            vennSharedPreferences.fcmToken
        )
            .applySchedulers()
            .subscribe(
                CheckoutActivityV2Callback(this, 3),
                CheckoutActivityV2Callback(this, 4)
            )
            .addTo(createDestroyDisposables)
    }

    fun payWithMethod(paymentMethod: PaymentMethod) {
        val customer = (vennSharedPreferences as SharedPreferencesAppDataStore).customer
        // A missing customer counts as not approved, so stores that require approval block
        // anonymous checkout.
        val isVerified = customer?.isManuallyApproved ?: false

        // Accounts that need approval can't check out until they are approved
        if (vennConfig.infoConfig.requiresApproval && !isVerified) {
            (this as CheckoutActivityV2Base).showMessageDialog(
                R.string.waiting_for_approval,
                R.string.waiting_for_approval_description
            )
            return
        }


        val firstName = binding.firstNameEditText.trimmedText
        val lastName = binding.lastNameEditText.trimmedText
        val emailAddress = binding.emailAddressEditText.trimmedText
        val phoneNumber = binding.phoneNumberView.getPhoneNumber()
        val billingAddress = binding.billingShippingAddressView.getBillingAddress()
        var shippingAddress = binding.billingShippingAddressView.getShippingAddress()

        // Every check below runs even after one fails, so all field errors appear together in a
        // single attempt.
        var valid = true

        // Errors left from a previous attempt are cleared first, so only current problems stay
        // marked.
        binding.firstNameInputLayout.error = null
        binding.lastNameInputLayout.error = null
        binding.emailAddressInputLayout.error = null

        val nameFields =
            listOf(
                binding.firstNameInputLayout,
                binding.lastNameInputLayout,
                binding.emailAddressInputLayout
            )
        // The email field is also checked here for emptiness. If isValidEmail later rejects the
        // address, the invalid-email message replaces the required-field one.
        for (field in nameFields) {
            val value = field.editText?.trimmedText

            if (value.isNullOrEmpty()) {
                field.error = getString(R.string.required_field)
                valid = false
            }
        }

        // Each value that passes its own check is saved, even when another field fails and the
        // attempt stops.
        if (firstName.isNotEmpty()) {
            vennSharedPreferences.firstName = firstName
        }
        if (lastName.isNotEmpty()) {
            vennSharedPreferences.lastName = lastName
        }
        if (emailAddress.isValidEmail()) {
            vennSharedPreferences.email = emailAddress
        } else {
            binding.emailAddressInputLayout.error =
                getString(R.string.the_email_address_that_you_have_entered_is_invalid)
            valid = false
        }

        // The session is cleared on every attempt that passes the approval check, whatever the
        // validation result.
        supportNotificationService.clearSession()

        if (binding.phoneNumberView.isPhoneNumberValid()) {
            vennSharedPreferences.phone = phoneNumber
        } else {
            valid = false
        }

        // Addresses are saved only when the address view reports itself valid, under the keys
        // onCreate reads back.
        if (binding.billingShippingAddressView.isValid()) {
            val preferences = (vennSharedPreferences as SharedPreferencesAppDataStore).preferences
            preferences.setParsable("billingAddress", billingAddress)
            preferences.setParsable("shippingAddress", shippingAddress)
        } else {
            valid = false
        }

        // Returning here happens before any button enters the loading state, so a failed
        // validation leaves both buttons idle.
        if (!valid) {
            return
        }

        // Only the tapped button shows loading, but resetLoadingState later clears both.
        when (paymentMethod) {
            CheckoutActivityV2.PaymentMethod.PayWithCredit -> {
                binding.payWithCreditButton.setLoading(true)
            }

            CheckoutActivityV2.PaymentMethod.PayWithCard -> {
                binding.payWithCardButton.setLoading(true)
            }
        }

        // Card payments skip the summary step unless it is enabled in the config
        if (!vennConfig.infoConfig.cardCheckoutSummaryEnabled && paymentMethod == PaymentMethod.PayWithCard) {
            // This path needs the address view to have returned a shipping address, because the !!
            // throws when it is null.
            submitCheckout(firstName, lastName, emailAddress, phoneNumber, shippingAddress!!)
            return
        }


        val storeConfig = checkoutSummaryService
        val capturedShippingAddress = binding.billingShippingAddressView.getShippingAddress()
        // take(1) prices the basket once, as it stands now, so later basket changes do not trigger
        // further summary requests.
        val checkoutFlow =
            storeConfig.basketService.observeBasket().take(1)
                .flatMap { basket ->
                    // Each line's unit price is the plain number priceFor gives, parsed back. The
                    // summary prices the basket for the address captured above, not a later one.
                    storeConfig.helper!!.service.getCheckoutSummary(
                        CheckoutSummaryRequest(
                            basket.map { CheckoutRequestBasketItem(it.quantity, it.variationId, it.variationConfig().priceFor(storeConfig.config!!).toDouble(), it.product.name, it.product.id) },
                            with(capturedShippingAddress!!) { CheckoutRequestAddress(addressLine1.orEmpty(), addressLine2.orEmpty(), city.orEmpty(), province?.ifEmpty { null }, zip.orEmpty(), countryCode.orEmpty()) }
                        )
                    )
                }

        // A summary result goes to CheckoutSummaryCallback, together with every value captured
        // above. A failure goes to callback index 2.
        checkoutFlow.applySchedulers()
            .subscribe(
                CheckoutSummaryCallback(this, paymentMethod, firstName, lastName, emailAddress, phoneNumber,
                                        billingAddress, shippingAddress),
                CheckoutActivityV2Callback(this, 2))
            .addTo(createDestroyDisposables)

    }


    /**
     * Applies each server-reported error to the form and then shows one dialog. Error types not
     * listed below are logged with the rest but otherwise ignored.
     */
    fun handleUserErrors(errors: List<CheckoutUserError>) {
        Timber.d("User errors occurred during checkout $errors")
        var invalidBasket = false
        for (error in errors) {
            when (error.userErrorType) {
                "InvalidBasket" -> {
                    // The flag is set before the ids are checked, so a malformed InvalidBasket
                    // error still selects the basket message.
                    invalidBasket = true


                    Timber.d("Removing invalid item from basket productId; ${error.invalidBasketItemProductId} variationId: ${error.invalidBasketItemVariationId}")

                    if (error.invalidBasketItemProductId == null || error.invalidBasketItemVariationId == null) {
                        Timber.e(RuntimeException("Invalid basket item was not returned with product id and variation id"))
                        continue
                    } else {
                        // Setting the quantity to 0 through updateItem removes the rejected line,
                        // so the next attempt sends a basket without it.
                        basketRepository.updateItem(error.invalidBasketItemProductId!!, error.invalidBasketItemVariationId!!, 0)
                    }
                }

                "Email" -> {
                    binding.emailAddressInputLayout.error =
                        getString(R.string.invalid_field)
                }

                "PhoneNumber" -> {
                    binding.phoneNumberView.setPhoneNumberInputError()
                }

                "AddressCity" -> {
                    binding.billingShippingAddressView.applyAddressField(AddressViewField.city)
                }

                "AddressCountry" -> {
                    binding.billingShippingAddressView.applyAddressField(AddressViewField.country)
                }

                "AddressZipCode" -> {
                    binding.billingShippingAddressView.applyAddressField(AddressViewField.postcode)
                }

                "AddressProvince" -> {
                    binding.billingShippingAddressView.applyAddressField(AddressViewField.county)
                }

            }
        }


        // Any InvalidBasket error in the list selects the basket-specific message. Both branches
        // re-enable the pay buttons so the user can try again.
        if (invalidBasket) {
            (this as CheckoutActivityV2Base).showMessageDialog(
                R.string.checkout_error_title,
                R.string.basket_checkout_error_occurred
            )
            resetLoadingState()
        } else {
            (this as CheckoutActivityV2Base).showMessageDialog(
                R.string.checkout_error_title,
                R.string.checkout_error_occurred
            )
            resetLoadingState()
        }
    }

    /**
     * Clears loading on both buttons whichever one was tapped. This makes it a safe call from both
     * the error handling and the completion path.
     */
    fun resetLoadingState() {
        binding.payWithCardButton.setLoading(false)
        binding.payWithCreditButton.setLoading(false)
    }


}
