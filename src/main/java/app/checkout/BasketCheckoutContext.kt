package app.checkout

import basket.BasketService
import app.venn.VennApiClient

/**
 * The helper may be null, so callers must handle its absence.
 */
class BasketCheckoutContext(
    val basketService: BasketService,
    val helper: VennApiClient?
)
