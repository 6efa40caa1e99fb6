/*
 * Keeps the shopping basket in shared preferences and publishes it through a relay. Every public
 * method first migrates legacy-format entries, so callers never see the old format. addItem checks
 * customer restrictions and variation stock, then hands off to updateItem. updateItem writes the
 * new list, reports additions or removals to analytics, and calls saveBasket to push the stored
 * list to the relay. The abandoned-basket notifier is scheduled while the basket has items and
 * cancelled once it is empty.
 */
package basket3

import com.dorravex.library.product.Product
import com.dorravex.model.BasketItem
import app.config.StoreConfig
import app.config.VennSharedPreferences
import timber.log.Timber
import app.bookmarks2.Analytics
import app.services.AbandonedBasketNotifier
import basket.BasketRepository
import com.jakewharton.rxrelay2.BehaviorRelay

class BasketManager(
    val vennConfig: StoreConfig,
    val vennSharedPreferences: VennSharedPreferences,
    val analytics: Analytics,
    val autoPushService: AbandonedBasketNotifier
) : BasketRepository {

    /**
     * Seeded from storage at construction; later changes reach subscribers only through saveBasket
     * or reset.
     */
    override val basketState: BehaviorRelay<List<BasketItem>> = BehaviorRelay.createDefault(loadBasket())

    override fun addItem(
        product: Product,
        variationId: String,
        quantity: Int
    ): BasketRepository.AddToBasketResult {
        migrateLegacyBasket()
        if (product.id in vennConfig.infoConfig.restrictedProductIds && vennSharedPreferences.customer == null) {
            return BasketRepository.AddToBasketResult.RestrictedProduct(product.id)
        }

        // In reset mode the stored quantity is ignored and the basket is emptied before updating,
        // so the basket ends up holding only this item.
        val existingItem = if (vennConfig.infoConfig.resetNewBasketOnAdd) null else vennSharedPreferences.newBasket.orEmpty().firstOrNull { it.productId == product.id && it.variationId == variationId }
        val variationStock = product.variations.firstOrNull { it.variationId == variationId }?.quantity ?: 0
        if (variationStock == 0) return BasketRepository.AddToBasketResult.OutOfStock

        // Example: 2 already in the basket, add 3, stock 4 gives 5, which exceeds 4, so
        // InsufficientStock is returned and nothing changes.
        val totalItem = (existingItem?.quantity ?: 0) + quantity
        return if (totalItem > variationStock) {
            BasketRepository.AddToBasketResult.InsufficientStock
        } else {
            if (vennConfig.infoConfig.resetNewBasketOnAdd) {
                vennSharedPreferences.newBasket = listOf()
            }
            updateItem(product.id, variationId, totalItem)
            BasketRepository.AddToBasketResult.Added
        }
    }

    override fun loadBasket(): List<BasketItem> {
        migrateLegacyBasket()
        return vennSharedPreferences.newBasket.orEmpty()
    }

    override fun getBasket(): List<BasketItem> {
        migrateLegacyBasket()
        // Reads the relay's cached value rather than storage.
        return basketState.value.orEmpty()
    }

    // Converts entries stored in the legacy basket format (product + variation index) into basket items
    override fun migrateLegacyBasket() {
        if (vennSharedPreferences.basket.orEmpty().isNotEmpty()) {
            Timber.d("Migrating legacyBasket...")
            val newBasket = vennSharedPreferences.basket.orEmpty().map { item ->
                BasketItem(item.product.id, item.product.variations[item.variationIndex].variationId, item.quantity)
            }
            // Emptying the legacy list makes later migration calls do nothing.
            vennSharedPreferences.basket = listOf()
            vennSharedPreferences.newBasket = newBasket
        }
    }

    override fun clearBasket() {
        migrateLegacyBasket()
        vennSharedPreferences.newBasket = listOf()
        saveBasket()
    }

    override fun updateItem(productId: String, variationId: String, quantity: Int) {
        migrateLegacyBasket()
        val currentBasket = vennSharedPreferences.newBasket.orEmpty()
        val existingItem = currentBasket.firstOrNull { it.productId == productId && it.variationId == variationId }
        val updatedBasket: List<BasketItem> = if (existingItem != null) {
            // An unchanged or lower quantity is tracked as a removal.
            if (existingItem.quantity < quantity) {
                analytics.trackAddedToBag(productId, variationId)
            } else {
                analytics.trackRemovedFromBag(productId, variationId)
            }
            // Quantity zero drops the entry instead of keeping a zero line.
            if (quantity == 0) {
                currentBasket - existingItem
            } else {
                currentBasket.map {
                    if (it == existingItem) BasketItem(existingItem.productId, existingItem.variationId, quantity) else it
                }
            }
        } else {
            analytics.trackAddedToBag(productId, variationId)
            currentBasket + BasketItem(productId, variationId, quantity)
        }
        vennSharedPreferences.newBasket = updatedBasket
        saveBasket()
        // saveBasket cancels the notifier when the basket is empty, so scheduling happens only for
        // a non-empty basket.
        if (updatedBasket.isNotEmpty()) {
            autoPushService.schedule()
        }
    }

    fun saveBasket() {
        migrateLegacyBasket()
        basketState.accept(loadBasket())
        if (vennSharedPreferences.newBasket.orEmpty().isEmpty()) {
            autoPushService.cancel()
        }
    }

    /**
     * Re-emits the stored basket without changing it.
     */
    override fun reset() = basketState.accept(loadBasket())
}
