/*
 * Holds the optional title label style for the shop theme's menu.
 */
package com.dorravex.library.theme.shop

import base.ThemeBase
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ShopThemeMenu(val title: LabelTheme? = null) : ThemeBase(5)
