package app.binding

import app.bookmarks2.BookmarkRepository
import app.checkout.ProductStateMapper

/**
 * What the products-from-orders view model maps its products with: the product mapping and the
 * bookmarks that decide each product's wishlist flag.
 */
class StyledButtonBinding(
    val mapper: ProductStateMapper,
    val bookmarks: BookmarkRepository,
)
