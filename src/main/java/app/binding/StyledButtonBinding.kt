package app.binding

import app.bookmarks2.BookmarkRepository
import plp.aggregation.ProductCellMapper

/**
 * What the products-from-orders view model maps its products with: the product mapping and the
 * bookmarks that decide each product's wishlist flag.
 */
class StyledButtonBinding(
    val mapper: ProductCellMapper,
    val bookmarks: BookmarkRepository,
)
