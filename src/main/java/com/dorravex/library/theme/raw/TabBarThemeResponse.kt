/*
 * Decodes the tabStyle and selectedTabStyle values; each stays null when its key is absent.
 */
package com.dorravex.library.theme.raw

import com.dorravex.library.theme.TabStyle
import kotlinx.serialization.Serializable

@Serializable
data class TabBarThemeResponse(
    val selectedTabStyle: TabStyle? = null,
    val tabStyle: TabStyle? = null,
)
