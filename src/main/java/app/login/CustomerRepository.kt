/*
 * Fetches and updates the customer through the API client, passing each response to a
 * CustomerRegistrationConsumer built with this repository and an index, 0 or 1.
 */
package app.login

import app.config.Resettable
import app.config.VennSharedPreferences
import app.mappers.ResponseMapper
import app.venn.VennApiClient
import com.dorravex.android.network.BasicCustomerDetailsRequest
import com.dorravex.model.Customer
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class CustomerRepository(
    @JvmField val customerApi: VennApiClient,
    @JvmField val vennSharedPreferences: VennSharedPreferences,
) : Resettable {
	@JvmField val updates = BehaviorRelay.create<Unit>()

	fun fetchCustomer(customerId: String? = null): Observable<Customer> {
		return customerApi.service
			.getCustomer(customerId)
			.doOnNext(CustomerRegistrationConsumer(this, 0))
	}

	/**
	 * Saves the basic details, then flat-maps the response through consumer index 1, casts its
	 * result to Observable<Customer>, and emits Unit.
	 */
	fun updateCustomerDetails(
		firstName: String,
		lastName: String,
		phoneNumber: String,
		email: String
	): Observable<Unit> = customerApi.service
		.saveBasicCustomerDetails(BasicCustomerDetailsRequest(firstName, lastName, phoneNumber, email))
		.flatMap { CustomerRegistrationConsumer(this, 1).apply(it) as Observable<Customer> }
		.map(ResponseMapper.toUnit)
	//region Resettable
	override fun reset() {
		// Reset only signals updates; this class clears no stored state here.
		updates.accept(Unit)
	}
	//endregion
}
