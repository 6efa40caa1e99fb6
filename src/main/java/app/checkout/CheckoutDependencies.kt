/*
 * Groups the basket service with an optional API client and currency provider.
 */
package app.checkout

import app.config.StoreCurrencyProvider
import basket.BasketService
import app.venn.VennApiClient

class CheckoutDependencies(
  val basketService: BasketService,
  val helper: VennApiClient?,
  val config: StoreCurrencyProvider?
)
