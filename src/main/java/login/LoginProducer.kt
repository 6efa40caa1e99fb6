/*
 * Each subscription sends one new login request: subscribe builds the mutation, queues it on the
 * repository's client and returns at once.
 */
package login

import account.LoginHandler
import account.LoginRepository
import com.shopify.buy3.Storefront
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Asks the storefront for a customer access token with the given email and password; LoginHandler
 * emits the token, or the error, to the subscriber.
 */
class LoginProducer(
    private val email: String,
    private val password: String,
    private val repository: LoginRepository
) : FlowableOnSubscribe<String> {

    override fun subscribe(emitter: FlowableEmitter<String>) {
        // The response holds only the fields selected here: accessToken, expiresAt, and each user
        // error's field and message.
        val mutation = Storefront.mutation { root ->
            root.customerAccessTokenCreate(Storefront.CustomerAccessTokenCreateInput(email, password)) { payload ->
                payload.customerAccessToken { token -> token.accessToken().expiresAt() }
                    .customerUserErrors { error -> error.field().message() }
            }
        }
        // enqueue doesn't block; LoginHandler gets the emitter and reports later.
        repository.shopifyGraphClientFactory.getClient().mutateGraph(mutation).enqueue(LoginHandler(emitter))
    }
}
