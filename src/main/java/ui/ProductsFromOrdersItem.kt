/*
 * Pairs an ordered product's cell state with its purchased quantity summed across variations.
 */
package ui

import app.product.options.ProductState

data class ProductsFromOrdersItem(
    val product: ProductState,
    val purchasedQuantity: Int
)
