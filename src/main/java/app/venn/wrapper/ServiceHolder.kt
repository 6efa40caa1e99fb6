/*
 * Sends checkout and order requests built from one basket snapshot, and polls a checkout until it
 * is completed. createCheckout, createOrder and placeGooglePayOrder each take the basket's first
 * emission and pass it to a CheckoutRequestBuilder made with this holder and the call's details.
 * Each then casts the builder's result to the expected response type. loadBasket builds its
 * request inline after a stock check. fetchCheckout repeats a delayed fetch and shares a boolean
 * flag with CheckoutFulfilledConsumer to stop repeating.
 */
package app.venn.wrapper

import app.checkout3.CheckoutApi
import app.checkout3.CheckoutCallbacks
import app.checkout3.CheckoutFulfilledConsumer
import app.checkout3.CheckoutRequestBuilder
import app.config.StoreCurrencyProvider
import app.config.VennSharedPreferences
import basket.BasketItem2
import basket.BasketService
import com.dorravex.model.Address
import com.dorravex.model.CheckoutOrderRequest
import com.dorravex.model.CheckoutRequestBasketItem
import com.dorravex.model.CheckoutUserError
import com.dorravex.model.CreateCheckoutResponse
import com.dorravex.model.CreateOrderResponse
import com.dorravex.model.OrderResponse
import com.dorravex.model.ShippingRate
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.priceFor

/**
 * The checkout service: turns the current basket into a checkout or an order on the store's
 * backend and watches a checkout until it is completed. Each call takes one snapshot of the basket
 * (its first emission), so later basket changes don't send a second request.
 */
class ServiceHolder(
    @JvmField val basketService: BasketService,
    @JvmField val checkoutApi: CheckoutApi,
    @JvmField val vennSharedPreferences: VennSharedPreferences,
    @JvmField val currencyProvider: StoreCurrencyProvider
) {

    /**
     * A checkout for the customer's details and address, to be paid on the checkout's web page.
     */
    fun createCheckout(
        address: Address,
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        deviceToken: String?
    ): Observable<CreateCheckoutResponse> =
        basketService.observeBasket().take(1)
            .flatMap(CheckoutRequestBuilder(this, address, firstName, lastName, email, phoneNumber, deviceToken))
            .cast(CreateCheckoutResponse::class.java)

    /**
     * A checkout with the basket alone (the web page asks for the customer's details). A basket
     * with an item out of stock sends nothing and answers an InvalidBasket user error instead.
     */
    fun loadBasket(): Observable<CreateCheckoutResponse> =
        basketService.observeBasket().take(1).flatMap { basket ->
            if (allInStock(basket)) {
                // allInStock decides this: a line whose variation has quantity 0, or whose
                // variation is missing (read as -1), fails the check. Otherwise each basket line
                // becomes one request item, in basket order, holding its quantity, variation id,
                // unit price, product name and product id. For example, two units of variation v1
                // priced 12.50 give quantity 2, id v1 and price 12.5.
                checkoutApi.createCheckout(
                    CheckoutOrderRequest(
                        basket.map { item ->
                            // The unit price is the plain number priceFor gives, parsed back.
                            CheckoutRequestBasketItem(
                                item.quantity,
                                item.variationId,
                                item.variationConfig().priceFor(currencyProvider).toDouble(),
                                item.product.name,
                                item.product.id
                            )
                        }
                    )
                )
            } else {
                // No network call is made; subscribers get a response with no checkout and one
                // InvalidBasket user error instead of a stream error.
                Observable.just(CreateCheckoutResponse(null, listOf(CheckoutUserError("InvalidBasket"))))
            }
        }

    /**
     * An order paid with the customer's credit, shipped with the chosen rate.
     */
    fun createOrder(
        shippingAddress: Address,
        billingAddress: Address,
        firstName: String,
        lastName: String,
        email: String,
        shippingRate: ShippingRate
    ): Observable<CreateOrderResponse> =
        basketService.observeBasket().take(1)
            .flatMap(CheckoutRequestBuilder(this, shippingAddress, billingAddress, firstName, lastName, email, shippingRate))
            .cast(CreateOrderResponse::class.java)

    /**
     * An order paid with a Google Pay checkout token for the given total.
     */
    fun placeGooglePayOrder(
        address: Address,
        firstName: String,
        lastName: String,
        email: String,
        checkoutToken: String,
        totalCost: BigDecimal
    ): Observable<OrderResponse> =
        basketService.observeBasket().take(1)
            .flatMap(CheckoutRequestBuilder(this, address, firstName, lastName, email, checkoutToken, totalCost))
            .cast(OrderResponse::class.java)

    /**
     * Emits once the checkout is completed: the checkout is fetched again a second after each
     * answer until one carries its completion.
     */
    fun fetchCheckout(checkoutId: String): Observable<Unit> {
        // A mutable box shared with CheckoutFulfilledConsumer in doOnNext; repeatUntil reads it
        // each time a delayed tick completes.
        val checkoutFulfilled = Ref.BooleanRef()
        // The Unit and its completion both arrive after one second. The Unit starts a fetch
        // through flatMap, and the completion makes repeatUntil check the flag. A false flag
        // starts another one-second tick, so fetches run about once a second until a tick
        // completes with the flag true. Answers that fail checkoutTokenFilter are dropped, and
        // each one that passes emits Unit. A failing getCheckout errors the whole stream and stops
        // polling.
        return Observable.just(Unit).delay(1L, TimeUnit.SECONDS)
            .repeatUntil { checkoutFulfilled.element }
            .flatMap { checkoutApi.getCheckout(checkoutId) }
            .doOnNext(CheckoutFulfilledConsumer(checkoutFulfilled, 1))
            .filter(CheckoutCallbacks.checkoutTokenFilter)
            .map { Unit }
    }

    /**
     * An empty basket counts as in stock; a line whose variation can't be found counts as out of
     * stock.
     */
    fun allInStock(basketItems: List<BasketItem2>): Boolean =
        basketItems.all { item ->
            (item.product.variations.firstOrNull { it.variationId == item.variationId }?.quantity ?: -1) > 0
        }
}
