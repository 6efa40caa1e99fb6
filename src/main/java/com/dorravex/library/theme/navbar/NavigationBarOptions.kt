/*
 * Serializable leading and trailing lists of navigation bar items; a missing list decodes as
 * empty.
 */
package com.dorravex.library.theme.navbar

import kotlinx.serialization.Serializable

@Serializable
data class NavigationBarOptions(
    val leading: List<NavigationBarOptionsItem> = emptyList(),
    val trailing: List<NavigationBarOptionsItem> = emptyList(),
)
