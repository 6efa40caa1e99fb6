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
    /** The shoppable dots on the image. */
    @JvmField val dots: List<Dot> = emptyList(),
) {
    /**
     * A dot on the post's image at x, y (fractions of the image's width and height, from its top
     * left corner) that leads to a product or a collection, both by handle.
     */
    @Serializable
    data class Dot(
        @JvmField val x: Float = 0f,
        @JvmField val y: Float = 0f,
        @JvmField val productHandle: String? = null,
        @JvmField val collectionHandle: String? = null,
    )
}
