/*
 * One call per completed checkout, with the bought lines, their total and the currency code.
 */
package app.checkout3

import com.dorravex.model.BasketItem
import java.math.BigDecimal

/**
 * Purchase analytics for a completed checkout. Implemented by app.core.AnalyticsTracker.
 */
interface CheckoutAnalytics {
    fun trackPurchase(basketItems: List<BasketItem>, totalCost: BigDecimal, currencyCode: String)
}
