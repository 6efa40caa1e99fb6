/*
 * Three serializable lists of menu items, each defaulting to empty when absent.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class CategoryMenu(
    val parents: List<CategoryMenuItem> = emptyList(),
    val children: List<CategoryMenuItem> = emptyList(),
    val subChildren: List<CategoryMenuItem> = emptyList()
)
