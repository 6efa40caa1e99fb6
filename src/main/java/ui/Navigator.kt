/*
 * Screen navigation requests gathered in one interface, so callers ask for a destination without
 * knowing how it opens. Both web methods default external to false, which keeps pages inside the
 * app unless a caller asks otherwise.
 */
package ui

import com.dorravex.model.Order

/**
 * The screens the account menu and the checkout screen lead to (ObserverDispatcher kinds 0 and 5).
 * [RouterNavigator] maps them onto the app's router.
 */
interface Navigator {
    fun openProfile()
    fun openOrders()
    fun openAddresses()
    fun openWishlist()

    /** [external] true leaves the app for the browser instead of the in-app web view. */
    fun openWebPage(title: String, url: String, external: Boolean = false)
    fun openNotifications()
    fun openAccountDetails()
    fun openContactUs()
    fun openSettings()
    fun openStoreLocator()
    fun openSignIn()

    /** [external] true leaves the app for the browser instead of the in-app web view. */
    fun openUrl(url: String, external: Boolean = false)
    fun openOrderComplete(order: Order)
    fun openBasket()
    fun closeCheckout()
}
