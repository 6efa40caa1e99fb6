package basket

import app.checkout3.CheckoutCallbacks
import app.config.StoreCurrencyProvider
import app.product.ProductsService
import io.reactivex.Observable
import java.math.BigDecimal
import kotlinx.coroutines.rx2.rxSingle
import unnamed.priceFor

/**
 * The local basket with its products loaded: the lines, their total and the number of items, each
 * emitted again whenever the basket changes.
 */
class BasketService(
    private val basketRepository: BasketRepository,
    private val productsService: ProductsService,
    private val currencyProvider: StoreCurrencyProvider
) {

    /**
     * The basket's lines in basket order; a line whose product or variation the store no longer
     * has is left out.
     */
    fun observeBasket(): Observable<List<BasketItem2>> =
        basketRepository.basketState.switchMapSingle { items ->
            rxSingle { productsService.fetchProductsByIds(items.map { it.productId }.distinct()) }
                .map { products ->
                    items.mapNotNull { item ->
                        products.firstOrNull { it.id == item.productId }
                            ?.takeIf { product -> product.variations.any { it.variationId == item.variationId } }
                            ?.let { BasketItem2(it, item.variationId, item.quantity) }
                    }
                }
        }

    /**
     * The sum of each line's price in the selected currency times its quantity.
     */
    fun basketTotal(): Observable<BigDecimal> =
        observeBasket().map { lines ->
            lines.fold(BigDecimal.ZERO) { total, line ->
                total + BigDecimal(line.variationConfig().priceFor(currencyProvider)) * BigDecimal(line.quantity)
            }
        }

    /**
     * The number of items: the quantities of all lines added up.
     */
    fun itemCount(): Observable<Int> = basketRepository.basketState.map(CheckoutCallbacks.basketItemIds)
}
