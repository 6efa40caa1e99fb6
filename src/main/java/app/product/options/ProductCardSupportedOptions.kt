/*
 * Four flags that say which basket, wishlist, quantity and tag features a product card allows.
 */
package app.product.options

data class ProductCardSupportedOptions(
    val canAddToBasket: Boolean,
    val canAddToWishlist: Boolean,
    val canUpdateQuantity: Boolean,
    val shouldDisplayTags: Boolean,
)
