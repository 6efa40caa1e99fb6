package com.dorravex.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; absent fields become empty strings, and JSON key "parentID"
 * maps to parentId.
 */
@Serializable
data class CategoryMenuItem(
    @SerialName("id")
    @JvmField val id: String,
    @SerialName("parentID")
    @JvmField val parentId: String = "",
    @JvmField val title: String = "",
    @JvmField val handle: String = "",
    @JvmField val image: String = "",
    @JvmField val type: String = ""
)
