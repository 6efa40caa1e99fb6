/*
 * Checkout actions; ToProduct carries a product id and ToWebCheckout a URL, while the rest carry
 * no data.
 */
package checkout

sealed class CheckoutAction {
    object Idle : CheckoutAction()
    object Added : CheckoutAction()
    object Removed : CheckoutAction()
    data class ToProduct(val productId: String) : CheckoutAction()
    data class ToWebCheckout(val url: String) : CheckoutAction()
    object Unavailable : CheckoutAction()
    object Closed : CheckoutAction()
}
