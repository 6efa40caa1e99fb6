/*
 * Two bag events, each naming a product and, when there is one, its variation.
 */
package app.bookmarks2

/**
 * Basket analytics: a line added to or taken from the bag. Implemented by app.core.AnalyticsTracker.
 */
interface Analytics {
    fun trackAddedToBag(productId: String, variationId: String?)

    fun trackRemovedFromBag(productId: String, variationId: String?)
}
