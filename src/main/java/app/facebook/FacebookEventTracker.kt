/*
 * Translates app analytics events into AppEventsLogger calls. Two event names are renamed to
 * standard ones, and product id, name and currency are copied into a Bundle when they are
 * non-empty strings. The amount then decides which logger call is made.
 */
package app.facebook

import analytics.EventTracker
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.util.Currency

object FacebookEventTracker : EventTracker {

    /**
     * Assigned from outside; while it is null every call is a safe call, so events are silently
     * dropped.
     */
    var logger: AppEventsLogger? = null

    override fun trackEvent(eventName: String, params: Map<String, Any>) {
        val parameters = Bundle()
        val eventNameFb = when (eventName) {
            "added_product_to_bag" -> "fb_mobile_add_to_cart"
            "bookmarked_product" -> "fb_mobile_add_to_wishlist"
            else -> eventName
        }

        (params["product_id"] as? String)
            ?.takeUnless { it.isEmpty() }
            ?.let { parameters.putString("fb_content_id", it) }

        (params["product_name"] as? String)
            ?.takeUnless { it.isEmpty() }
            ?.let { parameters.putString("fb_content", it) }

        val currencyCode = params["currency_code"] as? String
        currencyCode
            ?.takeUnless { it.isEmpty() }
            ?.let { parameters.putString("fb_currency", it) }

        // A missing or non-Double amount becomes a negative value that isValid rejects, so the
        // event is logged without a value; an Int amount such as 5 also lands here.
        val value = (params["amount"] as? Double) ?: -999.99
        if (isValid(value)) {
            // Purchases use the raw event name and ignore the bundle, and need a valid ISO 4217
            // currency_code for Currency.getInstance; 12.5 becomes BigDecimal 12.5 through its
            // string form.
            when (eventName) {
                "purchased_basket" -> logger?.logPurchase(
                    value.toString().toBigDecimal(),
                    Currency.getInstance(currencyCode)
                )
                else -> logger?.logEvent(eventNameFb, value, parameters)
            }
        } else {
            logger?.logEvent(eventNameFb, parameters)
        }
    }

    /**
     * If a duff amount value is logged (a value less than 0) then
     * we use the other log function in the FB logger.
     */
    private fun isValid(v: Double) =
        v >= 0.0
}
