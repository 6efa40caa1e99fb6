/*
 * Declares a callback interface of navigation and dialog requests, keyed by product, order,
 * category or URL strings, with no behaviour of its own. Callers call whichever member fits the
 * request, and default parameter values on a few members let them leave out flags and title
 * overrides.
 */
package app.ui.util

import java.math.BigDecimal

/**
 * The app's navigation, implemented by AppNavigator: screens, dialogs and cells reach the other
 * screens through it; the default arguments let callers skip optional details.
 */
interface BasketDialogListener {
    /**
     * dialogType picks one of the two DialogType values declared at the bottom, and context may be
     * null.
     */
    fun onDialogType(productId: String, context: String?, dialogType: DialogType)
    fun showMessage(productId: String)
    fun showCount(productId: String, startImagePosition: Int?)
    /**
     * A bare openLogin() means clearTask true with both deep-link values null, so the call carries
     * no target.
     */
    fun openLogin(clearTask: Boolean = true, deepLinkType: NavigationTarget? = null, deepLink: String? = null)
    fun showSearch(searchTerm: String)
    fun openAuctionBid(productId: String, bidAmount: BigDecimal?)
    fun onDismiss()
    fun onHide()
    fun openBasket()
    fun openCart()
    fun openBookmarks()
    fun onUrl(productId: String)
    fun openInstagramPost(instagramPostId: String?)
    fun openGooglePay()
    fun onSave()
    fun onFinish()
    fun openProducts()
    fun openOrder(orderId: String)
    fun onCancel()
    fun onSearch(url: String)
    fun openLogout()
    fun openAccount()
    fun openProduct(productId: String, newTask: Boolean = false)
    fun onSelect(categoryId: String)
    fun openAccountDetails()
    fun showPrompt(url: String, titleOverride: String? = null, runChromeCustomisationRules: Boolean = false)
    fun navigateCategory(categoryId: String, titleOverride: String? = null, newTask: Boolean = false)
    fun openOrdersList()
    fun onClose()
    /**
     * With the defaults, showOptions(url) means no formatting rules, no title override and
     * doNotGoToChrome false.
     */
    fun showOptions(url: String, runFormattingRules: Boolean = false, titleOverride: String? = null, doNotGoToChrome: Boolean = false)
    fun openAuctionBids()
    fun restartApp()

    /**
     * These are the only two values onDialogType can receive.
     */
    enum class DialogType { DialogTypeBookmark, DialogTypeBasket }
}
