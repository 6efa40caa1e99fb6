/*
 * One navigation bar entry: an optional icon, plus a link that falls back to LinkConfig() when
 * absent.
 */
package com.dorravex.library.theme.navbar

import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.library.theme.ListCellIconTheme
import kotlinx.serialization.Serializable

@Serializable
data class NavigationBarOptionsItem(
    val icon: ListCellIconTheme? = null,
    val link: LinkConfig = LinkConfig()
)
