/*
 * Forwards each Navigator request to a BasketDialogListener, the app's router. The web requests
 * turn external into doNotGoToChrome by negating it, so the default false keeps the page in the
 * app. Requests with no matching router call go to unsupported, which throws
 * UnsupportedOperationException naming the screen.
 */
package ui

import app.ui.util.BasketDialogListener
import com.dorravex.model.Order

/**
 * [Navigator] over the app's router. Profile and account details both open the account details
 * screen. The app has no notifications, contact, store locator or order-complete screen and no
 * checkout screen to close: those calls fail loudly instead of doing nothing.
 */
class RouterNavigator(private val router: BasketDialogListener) : Navigator {

    override fun openProfile() = router.openAccountDetails()

    override fun openOrders() = router.openOrdersList()

    override fun openAddresses() = router.onClose()

    override fun openWishlist() = router.openBookmarks()

    /**
     * openWebPage passes its title on as titleOverride; openUrl leaves the title to the router.
     */
    override fun openWebPage(title: String, url: String, external: Boolean) =
        router.showOptions(url, titleOverride = title, doNotGoToChrome = !external)

    override fun openNotifications() = unsupported("notifications")

    override fun openAccountDetails() = router.openAccountDetails()

    override fun openContactUs() = unsupported("contact us")

    override fun openSettings() = router.onSave()

    override fun openStoreLocator() = unsupported("store locator")

    override fun openSignIn() = router.openLogin(clearTask = false)

    override fun openUrl(url: String, external: Boolean) = router.showOptions(url, doNotGoToChrome = !external)

    override fun openOrderComplete(order: Order) = unsupported("order complete")

    override fun openBasket() = router.openBasket()

    override fun closeCheckout() = unsupported("checkout")

    /**
     * Returns Nothing, so each caller's expression still fits the interface's Unit return type.
     */
    private fun unsupported(screen: String): Nothing =
        throw UnsupportedOperationException("This app has no $screen screen")
}
