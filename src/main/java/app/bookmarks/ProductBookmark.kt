/*
 * Pairs a fetched product with its bookmark's variation id, which may be null.
 */
package app.bookmarks

import com.dorravex.library.product.Product

data class ProductBookmark(val product: Product, val variationId: String?)
