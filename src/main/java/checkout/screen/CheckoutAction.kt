/*
 * Closed set of requests from the checkout screen to its host: open a URL, report a basket or
 * checkout error, finish with the completed order, ask for a review, open the basket, or close.
 */
package checkout.screen

import com.dorravex.model.Order

/**
 * What the checkout screen ([checkout.CheckoutFragment]) asks its host to do (ObserverDispatcher
 * kind 5). Apart from the basket's checkout.CheckoutAction.
 */
sealed class CheckoutAction {
    data class OpenUrl(@JvmField val url: String) : CheckoutAction()
    object BasketError : CheckoutAction()
    object CheckoutError : CheckoutAction()
    data class OrderCompleted(@JvmField val order: Order) : CheckoutAction()
    object RequestReview : CheckoutAction()
    object OpenBasket : CheckoutAction()
    object Close : CheckoutAction()
}
