/*
 * Passes Checkout SDK Google Pay tokenisation results to GooglePayCheckoutActivity. A generated
 * token goes to placeOrder, and a failure goes to showErrorDialog.
 */
package app.checkout

import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Response.GooglePayTokenisationFail
import com.checkout.android_sdk.Response.GooglePayTokenisationResponse
import timber.log.Timber
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity

class GooglePayTokenCallback(private val activity: GooglePayCheckoutActivity) : CheckoutAPIClient.OnGooglePayTokenGenerated {
    override fun onTokenGenerated(response: GooglePayTokenisationResponse) {
        Timber.d("Checkout token generated successfully, sending to server")

        activity.placeOrder(response.token)
    }

    override fun onError(error: GooglePayTokenisationFail) {
        // The text is fixed and reads nothing from the error, so every failure shows the same
        // message.
        val message = "GooglePayTokenisationFail - codes: null, type: null, request id: null"
        activity.showErrorDialog(RuntimeException(message))
    }
}
