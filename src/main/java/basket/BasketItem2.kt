package basket

import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig

/**
 * A basket line with its product loaded: the product, the chosen variation's id and the quantity.
 */
data class BasketItem2(
    @JvmField val product: Product,
    @JvmField val variationId: String,
    @JvmField val quantity: Int
) {
    /**
     * The chosen variation; throws when the product no longer has it (BasketService only builds
     * lines whose variation the product has).
     */
    fun variationConfig(): ProductVariationConfig = product.variations.first { it.variationId == variationId }
}
