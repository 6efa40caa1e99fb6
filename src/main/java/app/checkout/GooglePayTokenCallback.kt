package app.checkout

import app.googlepay.GooglePayTokenListener
import app.googlepay.model.GooglePayTokenError
import app.googlepay.model.GooglePayTokenResponse
import timber.log.Timber
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity

/**
 * Passes a generated Google Pay token straight on to order placement, and turns a tokenisation
 * failure into an error dialog.
 */
class GooglePayTokenCallback(private val activity: GooglePayCheckoutActivity) : GooglePayTokenListener {
    override fun onTokenGenerated(response: GooglePayTokenResponse) {
        Timber.d("Checkout token generated successfully, sending to server")

        activity.placeOrder(response.token)
    }

    override fun onError(error: GooglePayTokenError) {
        // The message is fixed text, so the error's own details never reach the dialog.
        val message = "GooglePayTokenisationFail - codes: null, type: null, request id: null"
        activity.showErrorDialog(RuntimeException(message))
    }
}
