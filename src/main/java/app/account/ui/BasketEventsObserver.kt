/*
 * Builds an Observer that maps each CheckoutAction to one router call, an error dialog, or a back
 * press. Only the two failure actions go through showBasketMessage, and all navigation goes
 * through fragment.router.
 */
package app.account.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.basket2.BasketFragment
import checkout.CheckoutAction
import com.lazyoaf.android.R

/**
 * The Compose basket's events, beside the merged ObserverDispatcher's cases (which has none for
 * this fragment): a product opens the product page, a web checkout its URL in the checkout web
 * view; Added (checkout without checkoutDirectly) opens the checkout, Idle (the Google Pay button)
 * Google Pay; removed items and an unavailable checkout are told in a dialog; Closed leaves the
 * basket.
 */
fun ObserverDispatcher(fragment: BasketFragment): Observer<CheckoutAction> = Observer { action ->
    when (action) {
        is CheckoutAction.ToProduct -> fragment.router.openProduct(action.productId)
        is CheckoutAction.ToWebCheckout -> fragment.router.onSearch(action.url)
        CheckoutAction.Added -> fragment.router.openCart()
        CheckoutAction.Idle -> fragment.router.openGooglePay()
        CheckoutAction.Removed -> showBasketMessage(fragment, R.string.basket_checkout_error_occurred)
        CheckoutAction.Unavailable -> showBasketMessage(fragment, R.string.checkout_error_occurred)
        // Closed goes through the activity's back dispatcher, so the usual back handling applies;
        // with no activity attached, nothing happens.
        CheckoutAction.Closed -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        // A null action is ignored.
        null -> Unit
    }
}

/**
 * Shows a titled error dialog with the given message resource; the OK button has no listener, so
 * it only closes the dialog.
 */
private fun showBasketMessage(fragment: BasketFragment, message: Int) {
    // requireContext throws if the fragment is detached when the action arrives.
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(R.string.checkout_error_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
