/*
 * Holds one tab bar entry: title, drawable icon, navigation id, type and an optional storekey.
 */
package app.homepage

import androidx.annotation.DrawableRes

data class TabBarItem(
    val title: String,
    @DrawableRes val iconResourceId: Int,
    val navigationId: Int,
    val tabBarItemType: TabBarItemType,
    val storekey: String? = null
)
