/*
 * Serializable category menu entry where only id must be present.
 */
package com.dorravex.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "parentID" fills parentId, and absent optional keys default to empty strings.
 */
@Serializable
data class CategoryMenuItem(
    @SerialName("id")
    val id: String,
    @SerialName("parentID")
    val parentId: String = "",
    val title: String = "",
    val handle: String = "",
    val image: String = "",
    val type: String = ""
)
