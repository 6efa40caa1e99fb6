package basket3

import com.dorravex.library.product.Product
import com.dorravex.model.BasketItem
import app.config.StoreConfig
import app.config.VennSharedPreferences
import logging.Logger
import app.bookmarks2.Analytics
import services.AutoPushService
import services.BasketRepository
import we.b_2

/**
 * Every public operation first runs migrateLegacyBasket, so the legacy store is drained before the
 * new basket is read or written.
 */
class BasketManager(
    val vennConfig: StoreConfig,
    val vennSharedPreferences: VennSharedPreferences,
    val analytics: Analytics,
    val autoPushService: AutoPushService
) : BasketRepository {

    /**
     * Basket items are seeded from storage at construction and refreshed by saveBasket and reset.
     */
    val basketState: b_2<List<BasketItem>> = b_2.A(loadBasket())

    override fun addItem(
        product: Product,
        variationId: String,
        quantity: Int
    ): BasketRepository.AddToBasketResult {
        migrateLegacyBasket()
        // Restricted products can only be added while a customer is stored; a null customer
        // returns RestrictedProduct before any stock check.
        if (product.id in vennConfig.infoConfig.restrictedProductIds && vennSharedPreferences.getCustomer() == null) {
            return BasketRepository.AddToBasketResult.RestrictedProduct(product.id)
        }
        // When configured, the basket is emptied first, so the added item ends up as its only
        // entry.
        if (vennConfig.infoConfig.resetNewBasketOnAdd) {
            vennSharedPreferences.setNewBasket(listOf())
        }

        val existingItem = vennSharedPreferences.getNewBasket().firstOrNull { it.productId == product.id && it.variationId == variationId }
        // An unknown variation counts as zero stock and is reported as OutOfStock.
        val variationStock = product.variations.firstOrNull { it.id == variationId }?.stock ?: 0
        if (variationStock == 0) return BasketRepository.AddToBasketResult.OutOfStock

        // The limit applies to the combined quantity: 2 already in the basket plus 3 requested is
        // 5, rejected if stock is 4.
        val totalItem = (existingItem?.quantity ?: 0) + quantity
        return if (totalItem > variationStock) {
            BasketRepository.AddToBasketResult.InsufficientStock
        } else {
            updateItem(product.id, variationId, totalItem)
            BasketRepository.AddToBasketResult.Added
        }
    }

    override fun loadBasket(): List<BasketItem> {
        migrateLegacyBasket()
        return vennSharedPreferences.getNewBasket()
    }

    override fun getBasket(): List<BasketItem> {
        migrateLegacyBasket()
        return basketState.v.get().orEmpty()
    }

    // Converts entries stored in the legacy basket format (product + variation index) into basket items
    fun migrateLegacyBasket() {
        if (vennSharedPreferences.getBasket().isNotEmpty()) {
            Logger.log("Migrating legacyBasket...")
            // Indexing variations by the stored index throws if the product no longer has that
            // many variations.
            val newBasket = vennSharedPreferences.getBasket().map { item ->
                BasketItem(item.product.id, item.product.variations[item.variationIndex].id, item.quantity)
            }
            // The legacy store is emptied before the new basket is written, so later calls skip
            // migration.
            vennSharedPreferences.setBasket(listOf())
            vennSharedPreferences.setNewBasket(newBasket)
        }
    }

    override fun clearBasket() {
        migrateLegacyBasket()
        vennSharedPreferences.setNewBasket(listOf())
        saveBasket()
    }

    override fun updateItem(productId: String, variationId: String, quantity: Int) {
        migrateLegacyBasket()
        val currentBasket = vennSharedPreferences.getNewBasket()
        val existingItem = currentBasket.firstOrNull { it.productId == productId && it.variationId == variationId }
        val updatedBasket: List<BasketItem> = if (existingItem != null) {
            // An equal quantity is tracked as a removal.
            if (existingItem.quantity < quantity) {
                analytics.trackAddedToBag(productId, variationId)
            } else {
                analytics.trackRemovedFromBag(productId, variationId)
            }
            // Quantity zero removes the entry instead of keeping a zero line.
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
        vennSharedPreferences.setNewBasket(updatedBasket)
        saveBasket()
        // Push is skipped for an empty basket; saveBasket clears it instead.
        if (updatedBasket.isNotEmpty()) {
            autoPushService.push()
        }
    }

    fun saveBasket() {
        migrateLegacyBasket()
        basketState.c(loadBasket())
        if (vennSharedPreferences.getNewBasket().isEmpty()) {
            autoPushService.clear()
        }
    }

    override fun reset() = basketState.c(loadBasket())
}
