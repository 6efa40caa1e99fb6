/*
 * Builds a cold stream that sends a customerRecover mutation for the given email on each
 * subscription. ForgotPasswordHandler then turns the asynchronous result into a single Unit or an
 * error.
 */
package account

import app.core.GraphQlClientFactory
import com.shopify.buy3.Storefront
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class PasswordResetRepository(
    val shopifyGraphClientFactory: GraphQlClientFactory
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun requestPasswordReset(email: String): Observable<Unit> = Flowable.create<Unit>({ emitter ->
        val handler = ForgotPasswordHandler(emitter = emitter)
        val shopifyGraphClient = shopifyGraphClientFactory.getClient()

        // Selects the field and message of each user error, though ForgotPasswordHandler does not
        // read them.
        val requestPasswordResetMutation = Storefront.mutation { root ->
            root.customerRecover(email) { payload ->
                payload.userErrors { userErrors ->
                    userErrors.field()
                    userErrors.message()
                }
            }
        }
        shopifyGraphClient.mutateGraph(requestPasswordResetMutation).enqueue(handler)
    }, BackpressureStrategy.LATEST).toObservable()

}
