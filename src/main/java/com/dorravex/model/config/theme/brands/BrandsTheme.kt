/*
 * Optional theme settings for a brands screen, decoded with kotlinx.serialization, grouping
 * navigation bar, header, search bar flag, featured brand, scroller, list, tab bar and favourites
 * styling.
 */
package com.dorravex.model.config.theme.brands

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.TabBarTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are the property names except two: brandsList reads the "list" key and favouriteBrands
 * reads "favourites", so renaming either property leaves the input format unchanged.
 */
@Serializable
data class BrandsTheme(
    val navigationBar: NavigationBarTheme? = null,
    val header: LabelTheme? = null,
    val showSearchbar: Boolean? = null,
    val featuredBrand: FeaturedBrandTheme? = null,
    val scroller: ScrollerTheme? = null,

    @SerialName("list")
    val brandsList: ListTheme? = null,

    val tabBar: TabBarTheme? = null,

    @SerialName("favourites")
    val favouriteBrands: FavouriteBrandsTheme? = null,
)
