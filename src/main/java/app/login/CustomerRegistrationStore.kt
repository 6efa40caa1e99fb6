package app.login

import account.AccountRepository
import app.account.LoginRepository
import app.config.Resettable
import app.config.VennSharedPreferences
import timber.log.Timber
import app.venn.VennApiClient
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dorravex.android.network.CustomerRegistration

/**
 * Holds the customer registration being entered and signals every change to it.
 */
class CustomerRegistrationStore(
    private val authService: VennApiClient,
    private val storage: AccountRepository,
    private val dataSource: LoginRepository,
    private val vennSharedPreferences: VennSharedPreferences
) : Resettable {

    /** The current registration data. */
    private var customerRegistration: CustomerRegistration = CustomerRegistration()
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

    //region Resettable
    override fun reset() {
        // Reset also pushes, so subscribed screens see the cleared registration.
        customerRegistration = CustomerRegistration()
        registrationUpdates.accept(Unit)
    }
    //endregion
}
