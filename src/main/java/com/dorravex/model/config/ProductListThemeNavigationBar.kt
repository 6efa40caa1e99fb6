/*
 * Holds optional, serializable navigation bar settings for a product list: title styling, feature
 * toggles, background and border.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

@Serializable
data class ProductListThemeNavigationBar(
    val title: LabelTheme? = null,
    val isExpandable: Boolean? = null,
    val isLayoutSwitchEnabled: Boolean? = null,
    val isFilteringEnabled: Boolean? = null,
    val backgroundColor: String? = null,
    val borderStyle: BorderStyle? = null
)
