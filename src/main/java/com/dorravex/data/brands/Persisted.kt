/*
 * Serializable record of four required strings: id, parentId, name and image.
 */
package com.dorravex.data.brands

import kotlinx.serialization.Serializable

@Serializable
data class Persisted(
    val id: String,
    val parentId: String,
    val name: String,
    val image: String,
)
