/*
 * Passes quantity picker changes from a V2 basket row on to the basket, updating the item for the
 * bound product and variation. The repository is cast to BasketManager, and the cast throws if it
 * is another type.
 */
package app.basket

import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig
import com.dorravex.ui.basket.BasketItemViewV2
import basket3.BasketManager

class BasketQuantityListenerV2(
        private val view: BasketItemViewV2,
        private val product: Product,
        private val config: ProductVariationConfig
) : (Int) -> Unit{

    override fun invoke(quantity: Int) {
        (view.basketRepository as BasketManager).updateItem(
                productId = product.id,
                variationId = config.variationId,
                quantity = quantity
        )
        return
    }

}
