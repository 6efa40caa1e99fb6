package basket

import app.product.options.ProductCardSupportedOptions

/**
 * Card options under the names of the theme's product cell options (isAddToBasketEnabled, ...):
 * add to basket, add to wishlist, quantity picker and tags.
 */
internal fun ProductCardSupportedOptions(
    isAddToBasketEnabled: Boolean,
    isAddToWishlistEnabled: Boolean,
    isQuantityPickerEnabled: Boolean,
    isTagsEnabled: Boolean,
): ProductCardSupportedOptions = ProductCardSupportedOptions(
    canAddToBasket = isAddToBasketEnabled,
    canAddToWishlist = isAddToWishlistEnabled,
    canUpdateQuantity = isQuantityPickerEnabled,
    shouldDisplayTags = isTagsEnabled,
)
