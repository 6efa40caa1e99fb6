/*
 * Turns a position into content by passing items[index] to itemContent; an index outside the list
 * throws IndexOutOfBoundsException.
 */
package app.modular.product

import app.product.options.ProductVariationState

class VariationItemLookup(
    private val itemContent: (ProductVariationState) -> Any,
    private val items: List<ProductVariationState>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        val result = itemContent(item)
        return result
    }
}
