/*
 * Defines the serializable theme for a shop screen: tab, list, label and menu styles are optional,
 * while padding, navigation bar, spacing and tab border color always have defaults.
 */
package com.dorravex.library.theme.shop

import base.ThemeBase
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TabBarTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing when decoded takes the default below, and the navigation bar is read from and
 * written to the "navigationBar" key.
 */
@Serializable
data class ShopTheme(
    val tabBar: TabBarTheme? = null,
    val masterList: ListTheme? = null,
    val showAll: LabelTheme? = null,
    val list: ListTheme? = null,
    val padding: Padding = Padding.DEFAULT,
    @SerialName("navigationBar")
    val navigationBarTheme: NavigationBarTheme = NavigationBarTheme(),
    val cellSpacing: Int = 0,
    val tabBorderColor: String = "#00FFFFFF",
    val menu: ShopThemeMenu? = null
) : ThemeBase(5)
