/*
 * Declares the checkout calls: fetching a checkout by id, and creating a checkout, creating an
 * order or submitting an order from a request. Each result arrives as an RxJava Observable.
 */
package app.checkout3

import com.dorravex.model.Checkout
import com.dorravex.model.CheckoutOrderRequest
import com.dorravex.model.CreateCheckoutResponse
import com.dorravex.model.CreateOrderResponse
import com.dorravex.model.OrderResponse
import io.reactivex.Observable

interface CheckoutApi {

    fun getCheckout(
        checkoutId: String
    ): Observable<Checkout>

    fun createOrder(
        checkoutOrderRequest: CheckoutOrderRequest
    ): Observable<CreateOrderResponse>

    /**
     * Takes the same request type as createOrder but returns a different response type.
     */
    fun submitOrder(
        checkoutOrderRequest: CheckoutOrderRequest
    ): Observable<OrderResponse>

    fun createCheckout(
        checkoutOrderRequest: CheckoutOrderRequest
    ): Observable<CreateCheckoutResponse>

}
