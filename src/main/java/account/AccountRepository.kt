package account

import app.backend.BackendEndpoint
import app.core.GraphQlClientFactory
import app.flow.BufferMode
import app.flow.Flow
import app.flow.FlowDefaults
import app.storage.CustomerSessionPreferences

/**
 * Sign-up combines the graph client, backend endpoint and session preferences passed to the
 * controller and mapper.
 */
class AccountRepository(
        val shopifyGraphClientFactory: GraphQlClientFactory,
        val vennEndpoint: BackendEndpoint,
        val shopifySharedPreferences: CustomerSessionPreferences
) {

    /**
     * RegistrationController does the request; SignUpMapper turns each emitted value into Unit,
     * using the given names and email.
     */
    fun signUp(email: String, password: String, firstName: String, lastName: String): Flow<Unit> {
        return FlowDefaults.create(
                RegistrationController(email, password, firstName, lastName,this), BufferMode.LATEST
        ).toObservable().map(SignUpMapper(this, email, firstName, lastName))
    }
}
