/*
 * Holds the basket screen's styling as a kotlinx-serializable value; every field has a default, so
 * decoded input may leave any of them out.
 */
package com.dorravex.library.theme.basket

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import com.dorravex.library.theme.plp.ProductListThemeProductCell
import kotlinx.serialization.Serializable

/**
 * Only list is non-null, falling back to ListTheme(); header and footer share one type.
 */
@Serializable
data class BasketTheme(
    val navigationBar: NavigationBarTheme? = null,
    val footer: BasketInfoBarTheme? = null,
    val header: BasketInfoBarTheme? = null,
    val list: ListTheme = ListTheme(),
    val productCell: ProductListThemeProductCell? = null,
    val emptyBasketMessage: LabelTheme? = null,
    val basketMessage: LabelTheme? = null,
    val basketUpsell: BasketUpsellTheme? = null
)
