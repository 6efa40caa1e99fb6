/*
 * Combines navigation bar, header and product-list themes; each has a default, so decoded data may
 * omit any.
 */
package com.dorravex.library.theme.orders

import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

@Serializable
data class OrderTheme(
    val navigationBar: NavigationBarTheme = NavigationBarTheme(),
    val header: OrderHeaderTheme = OrderHeaderTheme(),
    val productList: OrderProductListTheme = OrderProductListTheme()
)
