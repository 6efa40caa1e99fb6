/*
 * Serializable styles for an order's product list: title and total-cost labels, null by default,
 * plus a list theme.
 */
package com.dorravex.library.theme.orders

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme

@kotlinx.serialization.Serializable
data class OrderProductListTheme(
    val title: LabelTheme? = null,
    val totalCost: LabelTheme? = null,
    val list: ListTheme = ListTheme()
)
