/*
 * Signs a customer in and exposes the outcome as an Observable of Unit. Both entry points chain
 * numbered MultipassFlowStep stages. doOnNext stages act on each value and pass it along
 * unchanged, while flatMap stages replace it with a further request. Because each flatMap's output
 * is the next stage's input, the step numbers and their order must stay paired.
 */
package app.account

import account.CustomerIdRepository
import account.ShopifyClientHolder
import android.app.Application
import app.auth.LoginCallback
import app.config.StoreConfig
import app.facebook.AuthProvider
import app.login.CustomerRepository
import app.rx.ErrorLogger
import app.storage.CustomerSessionPreferences
import app.venn.VennApiClient
import com.dorravex.model.MultipassLoginRequest
import com.dorravex.model.MultipassTokenDescription
import io.reactivex.Observable

class LoginRepository(
    @JvmField val shopifySharedPreferences: CustomerSessionPreferences,
    val authService: account.LoginRepository,
    @JvmField val shopifyAccountService: ShopifyClientHolder,
    @JvmField val shopifyCustomerService: CustomerIdRepository,
    val vennEndpoint: VennApiClient,
    val facebookAuthService: AuthProvider,
    @JvmField val vennConfig: StoreConfig,
    @JvmField val customerService: CustomerRepository,
    val application: Application
) {

    fun login(email: String, password: String): Observable<Unit> {
        // Credentials go to authService and LoginCallback sees each result; step 7 then chains a
        // further request and step 8 acts on its output. Finally ErrorLogger.RESULT_MAPPER maps
        // the result to Unit.
        return authService
            .login(email, password)
            .doOnNext(LoginCallback(this, email, password))
            .flatMap(MultipassFlowStep(this, 7))
            .doOnNext(MultipassFlowStep(this, 8))
            .map(ErrorLogger.RESULT_MAPPER)
    }


    fun loginWithMultipass(
        description: MultipassTokenDescription,
        email: String?
    ): Observable<Unit> {
        // The multipass token, its provider and the optional email are posted once and the single
        // result is turned into an Observable. Steps 1 through 6 then alternate between a side
        // step and a chained request.
        return vennEndpoint
            .service
            .loginMultipass(
                MultipassLoginRequest(
                    description.token,
                    description.provider,
                    email
                )
            )
            .toObservable()
            .doOnNext(MultipassFlowStep(this, 1))
            .flatMap(MultipassFlowStep(this, 2))
            .doOnNext(MultipassFlowStep(this, 3))
            .flatMap(MultipassFlowStep(this, 4))
            .doOnNext(MultipassFlowStep(this, 5))
            .flatMap(MultipassFlowStep(this, 6))
    }

    companion object
}
