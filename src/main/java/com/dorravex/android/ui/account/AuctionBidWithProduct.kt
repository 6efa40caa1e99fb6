/*
 * Serializable record pairing an auction bid with its product, which may be null, and a
 * highest-bid flag that is false unless set.
 */
package com.dorravex.android.ui.account

import com.dorravex.library.product.Product
import com.dorravex.model.AuctionBid
import kotlinx.serialization.Serializable

@Serializable
data class AuctionBidWithProduct(val auctionBid: AuctionBid, val product: Product?, val isHighestBid: Boolean = false)
