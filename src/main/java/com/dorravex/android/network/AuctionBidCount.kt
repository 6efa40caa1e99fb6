/*
 * Serializable holder for an auction bid count, which defaults to zero when absent.
 */
package com.dorravex.android.network

import kotlinx.serialization.Serializable

@Serializable
data class AuctionBidCount(
    val count: Int = 0,
)
