package account

import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences
import app.venn.VennApiClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Sign-up combines the graph client, backend endpoint and session preferences passed to the
 * controller and mapper.
 */
class AccountRepository(
        val shopifyGraphClientFactory: GraphQlClientFactory,
        @JvmField
        val vennEndpoint: VennApiClient,
        val shopifySharedPreferences: CustomerSessionPreferences
) {

    /**
     * CreateCustomerSubscriber does the request; CustomerCreationHandler turns each emitted
     * customer id into the platform's new-customer call, using the given names and email.
     */
    fun signUp(email: String, password: String, firstName: String, lastName: String): Observable<Unit> {
        return Flowable.create(
                CreateCustomerSubscriber(email, password, firstName, lastName,this), BackpressureStrategy.LATEST
        ).toObservable().flatMap(CustomerCreationHandler(this, email, firstName, lastName))
    }
}
