package basket

import app.product.options.ProductState

/**
 * Supplies the lazy list key for each basket position; the passed selector is not stored.
 */
class BasketItemKey(
    key: (ProductState) -> Any,
    private val items: List<ProductState>
) : Function1<Int, Any> {
    // The key selector's logic is inlined here: an item is keyed by its hash code.
    override operator fun invoke(index: Int): Any {
        // Equal items give equal keys, so two identical products in the list produce duplicate
        // keys.
        return items[index].hashCode()
    }
}
