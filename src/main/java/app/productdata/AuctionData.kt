package app.productdata

import com.dorravex.library.product.Product

/**
 * The current bid of an auction product: bids raise the price of its variation, which the product
 * page polls for. Null when the product has no variation.
 */
fun Product.getAuctionData(): String? = variations.firstOrNull()?.price?.toString()
