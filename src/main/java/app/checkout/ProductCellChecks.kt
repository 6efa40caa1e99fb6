package app.checkout

import android.view.View
import com.dorravex.library.product.Product

/*
 * Call forms of the product checks and visibility helpers of BasketViewUtils that the product
 * cell uses.
 */

/** Whether the product is tagged as a public auction (same as the isPublicAuction property). */
fun Product.isPublicAuction(): Boolean = isPublicAuction

/** Whether the product is a public or private auction (same as the isAuctionProduct property). */
fun Product.isAuctionProduct(): Boolean = isAuctionProduct

/** Visible when isVisible, else invisible, keeping the view's space (setVisibleOrInvisible). */
fun View?.setVisibleOrInvisible(isVisible: Boolean) = setVisibleOrInvisible(this, isVisible)
