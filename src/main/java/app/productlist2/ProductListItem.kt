/*
 * Row types of a product list: a product or a separator.
 */
package app.productlist2

import app.product.options.ProductState

sealed class ProductListItem {
    data class ProductRow(val product: ProductState) : ProductListItem()
    object Separator : ProductListItem()
}
