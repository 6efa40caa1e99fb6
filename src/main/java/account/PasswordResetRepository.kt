package account

import app.core.GraphQlClientFactory

class PasswordResetRepository(
    val shopifyGraphClientFactory: GraphQlClientFactory
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun requestPasswordReset(email: String): uk.k_2<Unit> = fl.m_2(el.b_2<Unit>({ emitter ->
        val handler = ForgotPasswordHandler(emitter = emitter)
        // No customer token is passed, since recovery happens before the customer is signed in.
        val shopifyGraphClient = shopifyGraphClientFactory.create(null)

        val requestPasswordResetMutation = shopifyGraphClient.mutateGraph {
            customerRecover(email) {
                // User errors are requested, though the handler treats every successful response
                // alike.
                userErrors {
                    field()
                    message()
                }
            }
        }
        // The built mutation is submitted with the handler, which owns all emissions.
        shopifyGraphClient.mutateGraph(requestPasswordResetMutation, handler).execute()
    }, uk.a_2.LATEST))

}
