package com.dorravex.library.storeInfo

import kotlinx.serialization.Serializable

/**
 * A tab of the store's tab bar as the config lists it: its id ("home", "shop", "basket",
 * "bookmarks", "account", "blog", ...), its title, and whether the title shows in upper case.
 */
@Serializable
data class TabBarItem(
    val id: String = "",
    val title: String = "",
    val uppercase: Boolean = false,
    val storekey: String? = null
)
