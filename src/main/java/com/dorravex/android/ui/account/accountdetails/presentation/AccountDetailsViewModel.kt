package com.dorravex.android.ui.account.accountdetails.presentation

import accountdetails.AccountDetailsEvent
import accountdetails.AccountDetailsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorravex.model.Customer
import config.ScheduleProvider
import app.config.StoreConfig
import app.config.VennSharedPreferences
import customer.CustomerAccountService
import formatting.UiPhoneFormatter
import app.livedata.SingleLiveEvent
import shopify.ShopifyCustomerService
import shopify.ShopifySettingsService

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

    /**
     * Read once at construction; later changes to the stored customer are not picked up by this
     * instance.
     */
    private var customer: Customer? = vennSharedPreferences.getShopifyCustomerDetails()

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
