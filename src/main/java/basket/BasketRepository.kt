/*
 * Contract for the local basket store. It covers adding, loading, migrating, clearing and updating
 * items. Changes are pushed through a BehaviorRelay, and every add is answered with an
 * AddToBasketResult.
 */
package basket

import app.config.Resettable
import com.dorravex.library.product.Product
import com.dorravex.model.BasketItem
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The local basket: the items kept in the app's data store, with the current list published
 * through basketState. Implemented by basket3.BasketManager.
 */
interface BasketRepository : Resettable {

    /**
     * A BehaviorRelay replays its latest list to each new subscriber, so an observer gets the
     * current basket at once.
     */
    val basketState: BehaviorRelay<List<BasketItem>>

    fun addItem(product: Product, variationId: String, quantity: Int): AddToBasketResult

    fun loadBasket(): List<BasketItem>

    fun getBasket(): List<BasketItem>

    fun migrateLegacyBasket()

    fun clearBasket()

    fun updateItem(productId: String, variationId: String, quantity: Int)

    /**
     * What became of a request to add a product to the basket.
     */
    sealed class AddToBasketResult {
        object Added : AddToBasketResult()
        object OutOfStock : AddToBasketResult()
        object InsufficientStock : AddToBasketResult()
        // The only outcome that carries data: the id of the product that was refused.
        data class RestrictedProduct(val productId: String) : AddToBasketResult()
    }
}
