package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * Any missing list decodes as empty, so callers never receive null here.
 */
@Serializable
data class CategoryMenu(
    @JvmField val parents: List<CategoryMenuItem> = emptyList(),
    @JvmField val children: List<CategoryMenuItem> = emptyList(),
    @JvmField val subChildren: List<CategoryMenuItem> = emptyList()
)
