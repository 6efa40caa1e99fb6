package app.login

import account.AccountRepository
import app.account.LoginRepository
import app.config.Resettable
import app.config.VennSharedPreferences
import timber.log.Timber
import app.venn.VennApiClient
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dorravex.android.network.CustomerRegistration
import com.dorravex.android.network.CustomerRegistrationRequest
import io.reactivex.Observable

/**
 * Holds the customer registration being entered and signals every change to it.
 */
class CustomerRegistrationStore(
    private val authService: VennApiClient,
    @JvmField val storage: AccountRepository,
    @JvmField val dataSource: LoginRepository,
    @JvmField val vennSharedPreferences: VennSharedPreferences
) : Resettable {

    /** The current registration data. */
    var customerRegistration: CustomerRegistration = CustomerRegistration()
        private set
    /**
     * The event carries no data; subscribers must read the current registration again on each
     * push.
     */
    val registrationUpdates = BehaviorRelay.create<Unit>()

    fun setCustomerRegistration(customerRegistration: CustomerRegistration) {
        // Assigned before the push so listeners that react to the event see the new value.
        this.customerRegistration = customerRegistration
        registrationUpdates.accept(Unit)
        Timber.d("Updated customer registration: $customerRegistration")
    }

    /**
     * Sends the registration entered so far, business details included, to the platform, which
     * answers with the customer record; that record and the business registration are kept in the
     * app's preferences.
     */
    fun registerAccount(): Observable<Unit> =
        authService.service.registerCustomer(CustomerRegistrationRequest(customerRegistration))
            .doOnNext { customer ->
                Timber.d("Saving customer to shared prefs")
                vennSharedPreferences.customer = customer
                customerRegistration.businessRegistration?.let {
                    Timber.i("Saving business to shared prefs")
                    vennSharedPreferences.businessRegistration = it
                }
            }
            .map { }

    //region Resettable
    override fun reset() {
        // Reset also pushes, so subscribed screens see the cleared registration.
        customerRegistration = CustomerRegistration()
        registrationUpdates.accept(Unit)
    }
    //endregion
}
