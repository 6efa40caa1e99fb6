package app.checkout

import basket.BasketService
import app.venn.VennApiClient
import io.reactivex.Observable

/**
 * The helper may be null, so callers must handle its absence.
 */
class BasketCheckoutContext(
    val basketService: BasketService,
    val helper: VennApiClient?
) {
    /**
     * The basket's current total with the shipping and tax for the country added. The total goes
     * to the backend as BigDecimal.toString, which may use exponent notation ("1E+3").
     */
    fun calculateTotalCost(countryCode: String): Observable<TotalCost> =
        basketService.basketTotal().take(1).flatMap(
            { basketCost -> helper!!.service.getShippingRateTax(countryCode, basketCost.toString()) },
            BasketCostCombiner.INSTANCE
        )
}
