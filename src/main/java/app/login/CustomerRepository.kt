package app.login

import app.config.Resettable
import app.config.VennSharedPreferences
import app.events.UndoHistory
import app.mappers.ResponseMapper
import app.venn.VennApiClient
import com.dorravex.android.network.BasicCustomerDetailsRequest
import com.dorravex.model.Customer
import io.reactivex.Observable

class CustomerRepository(
    private val customerApi: VennApiClient,
    private val vennSharedPreferences: VennSharedPreferences,
) : Resettable {
	val updates = UndoHistory<Unit>()

	/**
	 * customerId is passed to getCustomer as is, including the null default.
	 */
	fun fetchCustomer(customerId: String? = null): Observable<Customer> {
		return customerApi.service
			.getCustomer(customerId)
			.doOnNext(CustomerUpdateConsumer(this, 0))
	}

	fun updateCustomerDetails(
		firstName: String,
		lastName: String,
		phoneNumber: String,
		email: String
	): Observable<Unit> = customerApi.service
		.updateCustomer(BasicCustomerDetailsRequest(firstName, lastName, phoneNumber, email))
		.doOnNext(CustomerUpdateConsumer(this, 1))
		.map(ResponseMapper.toUnit)
	//region Resettable
	override fun reset() {
		// No customer data is held here. Reset only pushes so that subscribers refresh.
		updates.push(Unit)
	}
	//endregion
}
