/*
 * Turns shopping actions into named analytics events: bag changes, tag taps, purchases and
 * shoppable Instagram views. Every tracking method builds a Bundle and passes it to logEvent,
 * which writes a debug log, sends the event to Firebase and then hands a plain map of it to each
 * registered plugin. Product names come from productsService.findProductById. When no product is
 * found, the event is still sent, with a null product_name.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.ProductAnalytics
import app.bookmarks2.Analytics
import app.checkout3.CheckoutAnalytics
import app.config.VennSharedPreferences
import app.plugins.AnalyticsPlugins
import app.product.ProductTextFilter
import app.product.ProductsService
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorravex.model.BasketItem
import java.math.BigDecimal
import timber.log.Timber

class AnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val vennSharedPreferences: VennSharedPreferences,
    val productsService: ProductsService,
    private val analyticsPlugins: AnalyticsPlugins,
) : ProductAnalytics,
    CheckoutAnalytics,
    Analytics {
    override fun trackAddedToBag(
        productId: String,
        variationId: String?,
    ) {
        // A missing product gives a null name, which bundleOf stores as a null String rather than
        // leaving the key out.
        val product = productsService.findProductById(productId)
        logEvent(
            "added_product_to_bag",
            bundleOf(
                "product_id" to productId,
                "product_name" to product?.name,
                "variation_id" to variationId,
            ),
        )
    }

    override fun trackRemovedFromBag(
        productId: String,
        variationId: String?,
    ) {
        val product = productsService.findProductById(productId)
        logEvent(
            "removed_product_from_bag",
            bundleOf(
                "product_id" to productId,
                "product_name" to product?.name,
                "variation_id" to variationId,
            ),
        )
    }

    /** A product cell's tag was tapped (ProductCellClickListener). */
    fun trackProductTagClick(
        tag: String,
        productId: String? = null,
    ) {
        // Without a productId the bundle holds a null product_id, and plugins never see that key.
        logEvent("clicked_product_tag", bundleOf("tag" to tag, "product_id" to productId))
    }

    /**
     * Each tracker method ends here. Direct callers may omit the bundle, which sends an event with
     * no parameters.
     */
    fun logEvent(
        eventName: String,
        bundle: Bundle = bundleOf(),
    ) {
        Timber.d("Sending analytics event: $eventName - $bundle")

        firebaseAnalytics.logEvent(eventName, bundle)

        // Plugins get a Map rebuilt from the bundle's keys, and mapNotNull drops null values. For
        // example, adding an unknown product with no variation reaches Firebase with three keys
        // but reaches plugins with only product_id.
        analyticsPlugins.plugins.forEach { plugin ->
            plugin.trackEvent(eventName, bundle.keySet().mapNotNull { key -> bundle[key]?.let { key to it } }.toMap())
        }
    }

    /**
     * Sends 2 + n events for n basket items. A 3-item basket gives purchase, purchased_basket and
     * three purchased_product events, in that order.
     */
    override fun trackPurchase(
        basketItems: List<BasketItem>,
        totalCost: BigDecimal,
        currencyCode: String,
    ) {
        // Each line item becomes its own nested Bundle, and the whole list is passed as a Bundle
        // array under "items".
        val items = basketItems.map { item ->
            bundleOf(
                "item_id" to item.productId,
                "item_variant" to item.variationId,
            )
        }

        // Here the value goes in as a Double. The purchased_basket event below passes the
        // BigDecimal itself, which bundleOf stores as a Serializable.
        logEvent(
            "purchase",
            bundleOf(
                "value" to totalCost.toDouble(),
                "currency" to currencyCode,
                "items" to items.toTypedArray(),
            ),
        )

        logEvent(
            "purchased_basket",
            bundleOf(
                "value" to totalCost,
                "currency" to currencyCode,
            ),
        )

        // Each product lookup is separate, so a product that appears on two lines is logged twice.
        basketItems.forEach { lineItem ->
            val productId = lineItem.productId
            val product = productsService.findProductById(productId)
            logEvent(
                "purchased_product",
                bundleOf(
                    "product_id" to productId,
                    "product_name" to product?.name,
                    "variation_id" to lineItem.variationId,
                ),
            )
        }
    }

    fun trackShoppableInstagramView(
        productId: String?,
        text: String?,
    ) {
        // The two branches are independent. With both arguments non-null, two events of the same
        // name are logged.
        if (productId != null) {
            val product = productsService.findProductById(productId)
            logEvent(
                "viewed_shoppable_instagram_product",
                bundleOf(
                    "product_id" to productId,
                    "product_name" to product?.name,
                ),
            )
        }

        if (text != null) {
            val tagsFilter = ProductTextFilter(text)
            // Only products already loaded are searched, and the first match is used. If nothing
            // matches, the event is still logged with a null id and name.
            val products = productsService.filterLoadedProducts(tagsFilter)
            val product = products.firstOrNull()
            logEvent(
                "viewed_shoppable_instagram_product",
                bundleOf(
                    "product_id" to product?.id,
                    "product_name" to product?.name,
                ),
            )
        }
    }
}
