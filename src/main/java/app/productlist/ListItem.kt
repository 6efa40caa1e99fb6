/*
 * Wraps product rows and a loading placeholder as adapter list entries.
 */
package app.productlist

import app.productlist2.ProductListItem

sealed class ListItem {
    data class ProductRow(val productRow: ProductListItem.ProductRow) : ListItem()
    object Loading : ListItem()
}
