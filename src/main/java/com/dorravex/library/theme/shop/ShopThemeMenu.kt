package com.dorravex.library.theme.shop

import base.BaseModel
import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

/**
 * A missing or null title key leaves the title null.
 */
@Serializable
data class ShopThemeMenu(val title: LabelTheme? = null) : BaseModel(5)
