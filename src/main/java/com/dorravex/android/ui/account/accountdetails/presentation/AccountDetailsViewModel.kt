package com.dorravex.android.ui.account.accountdetails.presentation

import accountdetails.AccountDetailsEvent
import accountdetails.AccountDetailsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorravex.model.Customer
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.login.CustomerRepository as CustomerAccountService
import rx.operators.PhoneNumberFormatter as UiPhoneFormatter
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import account.CustomerIdRepository as ShopifyCustomerService
import account.PasswordResetRepository as ShopifySettingsService

class AccountDetailsViewModel(
    private val vennSharedPreferences: VennSharedPreferences,
    private val vennConfig: StoreConfig,
    private val phoneFormatter: UiPhoneFormatter,
    private val settingsService: ShopifySettingsService,
    private val customerService: ShopifyCustomerService,
    private val accountService: CustomerAccountService,
    private val scheduleProvider: ScheduleProvider
) : ViewModel() {

    private val mutableState = MutableLiveData<AccountDetailsState>()
    val state: LiveData<AccountDetailsState> = mutableState

    private val mutableEvents = SingleLiveEvent<AccountDetailsEvent>()
    val events: LiveData<AccountDetailsEvent> = mutableEvents

    /** The event source that CallbackDispatcher (kind 20) posts the completed event to. */
    fun getMutableEvents(): SingleLiveEvent<AccountDetailsEvent> = mutableEvents

    /**
     * Read once at construction; later changes to the stored customer are not picked up by this
     * instance.
     */
    private var customer: Customer? = vennSharedPreferences.getShopifyCustomerDetails()

    private val mutableSavedState = MutableLiveData<AccountDetailsState>()

    /** The state as first built from the stored customer, before any edit. */
    val savedState: LiveData<AccountDetailsState> = mutableSavedState

    init {
        // With no stored customer every text field starts as an empty string; the phone is passed
        // through the formatter even when empty.
        mutableState.value = AccountDetailsState(
            firstName = customer?.firstName.orEmpty(),
            lastName = customer?.lastName.orEmpty(),
            email = customer?.email.orEmpty(),
            phone = customer?.phoneNumber.orEmpty().let(phoneFormatter::format),
            isRequestRunning = false,
            false,
            emptyList()
        )
        mutableSavedState.value = mutableState.value
    }

    /** The state the screen edits; the fields write their new text straight into it. */
    val uiState: MutableLiveData<AccountDetailsState>
        get() = mutableState

    /** True when any of the four fields being edited differs from the saved state. */
    fun hasChanges(saved: AccountDetailsState): Boolean =
        uiState.value?.let {
            it.firstName != saved.firstName || it.lastName != saved.lastName || it.email != saved.email || it.phone != saved.phone
        } ?: false

    private val disposables = CompositeDisposable()

    /**
     * Sends the password reset mail to the email shown. The fields are disabled while the request
     * runs; the outcome comes as a PasswordReset or Error event.
     */
    fun requestPasswordReset() {
        val current = mutableState.value ?: return
        mutableState.value = current.copy(isRequestRunning = true)
        disposables.add(
            settingsService.requestPasswordReset(current.email)
                .subscribeOn(scheduleProvider.io())
                .observeOn(scheduleProvider.main())
                .doFinally { mutableState.value = mutableState.value?.copy(isRequestRunning = false) }
                .subscribe(
                    { mutableEvents.value = AccountDetailsEvent.PasswordReset },
                    { error ->
                        Timber.e(error)
                        mutableEvents.value = AccountDetailsEvent.Error
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Returns true when any single field equals its stored value, not only when all match; with no
     * stored customer it is always false.
     */
    fun matchesCustomer(state: AccountDetailsState) =
        customer?.run {
            firstName == state.firstName || lastName == state.lastName || email == state.email || phoneNumber == state.phone
        } ?: false
}

/** The stored customer's details, as the view model reads them at construction. */
private fun VennSharedPreferences.getShopifyCustomerDetails(): Customer? = customer

/** The stored phone number in the form the formatter gives for the selected country. */
private fun UiPhoneFormatter.format(phoneNumber: String): String = formatPhoneNumber(phoneNumber)
