/*
 * Serializable wishlist theme with one optional product cell theme, which defaults to null when
 * the input omits it.
 */
package com.dorravex.library.theme.wishlist

import base.ThemeBase
import com.dorravex.library.theme.plp.ProductCellTheme
import kotlinx.serialization.Serializable

@Serializable
data class WishlistTheme(
    val productCell: ProductCellTheme? = null
) : ThemeBase(5)
