/*
 * Predicate keeping products whose handle() contains the text, ignoring case; empty text matches
 * every product.
 */
package app.product

import com.dorravex.library.product.Product

class ProductTextFilter(private val text: String) : (Product) -> Boolean {
    override fun invoke(product: Product): Boolean {
        return product.handle().contains(text, ignoreCase = true)
    }
}
