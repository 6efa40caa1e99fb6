/*
 * A flat snapshot of one product for display. It holds stock, sale, auction and wishlist flags,
 * names and links, a PriceState, tags, basket quantity, options, variations, metadata and related
 * products.
 */
package app.product.options

import com.dorravex.library.product.RelatedProduct

/**
 * As a data class, every listed field, including the lists, takes part in equality and copy.
 */
data class ProductState(
    val id: String,
    val isAuction: Boolean,
    val isOnSale: Boolean,
    val isOutOfStock: Boolean,
    val isLowStock: Boolean,
    val isNew: Boolean,
    val isInWishlist: Boolean,
    val brandName: String,
    val productName: String,
    val currentPrice: PriceState,
    val paginationCursor: String,
    val imageUrl: String,
    val productUrl: String,
    val imageOverlayTags: List<TagState>,
    val additionalTags: List<TagState>,
    val basketQuantity: QuantityState,
    val handle: String,
    val options: List<ProductOption>,
    val variations: List<ProductVariationState>,
    val metaFields: List<ProductMetaFieldState>,
    val relatedProductIds: List<RelatedProduct>,
)
