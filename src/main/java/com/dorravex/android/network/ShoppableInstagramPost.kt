package com.dorravex.android.network

import kotlinx.serialization.Serializable

/**
 * An Instagram post of the store's shoppable feed.
 */
@Serializable
data class ShoppableInstagramPost(
    @JvmField val id: String? = null,
    @JvmField val permalink: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val caption: String? = null,
)
