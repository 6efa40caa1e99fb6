/*
 * Supplies StoreSettings values mostly from the store config's info section. locale returns the
 * merchant code. isDebug is true for a non-empty gatewayId, and isEnabledFeature is true for a
 * non-empty merchant code. versionCode is fixed at 1. loginState reports whether Google Pay is
 * ready for the listed card networks and auth methods, and baseUrl comes from the REST base URL.
 */
package app.core

import android.content.Context
import app.config.StoreConfig
import app.config.StoreSettings
import app.env.EnvironmentFactory
import io.reactivex.Observable
import com.checkout.android_sdk.Utils.Environment
import com.google.android.gms.wallet.IsReadyToPayRequest
import org.json.JSONArray
import org.json.JSONObject

class WalletConfig(
    private val vennConfig: StoreConfig,
    private val context: Context,
    /** The backend's base URL, the one the app's REST client uses. */
    private val apiBaseUrl: String,
) : StoreSettings {
    /**
     * Passed to EnvironmentFactory.create and also returned as versionCode.
     */
    private val apiVersion = 1
    /**
     * Read once at construction, whereas isEnabledFeature rereads the config on each access.
     */
    private val merchantCode: String = vennConfig.infoConfig.merchantCode
    private val gatewayId: String = vennConfig.infoConfig.gatewayId
    private val environment = Environment.LIVE

    override val locale: String
        get() = merchantCode

    /**
     * Each access builds a new payments request and returns a new Observable.
     */
    override val loginState: Observable<Boolean>
        get() {
            return if (this.vennConfig.infoConfig.googlePayEnabled) {
                val paymentsClient = EnvironmentFactory.create(context, apiVersion)
                val allowedCardNetworks =
                    JSONArray()
                        .put("AMEX")
                        .put("DISCOVER")
                        .put("JCB")
                        .put("MASTERCARD")
                        .put("VISA")

                val allowedCardAuthMethods =
                    JSONArray()
                        .put("PAN_ONLY")
                        .put("CRYPTOGRAM_3DS")

                val paymentMethod =
                    JSONObject()
                        .put("allowedAuthMethods", allowedCardAuthMethods)
                        .put("allowedCardNetworks", allowedCardNetworks)
                val isReadyToPayJson = paymentMethod.toString()
                val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)
                val task = paymentsClient.isReadyToPay(request)
                // Subscribers always get false first. A successful check then adds its answer,
                // while a failed task only completes. For example, a ready device emits false,
                // true and then completes.
                Observable.create<Boolean> { emitter ->
                    task.addOnCompleteListener {
                        if (it.isSuccessful) emitter.onNext(it.result == true)
                        emitter.onComplete()
                    }
                }.startWith(false)
            } else {
                // With Google Pay off in the config, this emits a single false.
                Observable.just(false)
            }
        }

    override val versionCode: Int
        get() = apiVersion

    override val isDebug: Boolean
        get() = vennConfig.infoConfig.gatewayId.isNotEmpty()

    // Without the trailing slash: the account screens append paths that start with one.
    override val baseUrl: String
        get() = apiBaseUrl.removeSuffix("/")

    override val isEnabledFeature: Boolean
        get() = vennConfig.infoConfig.merchantCode.isNotEmpty()
}
