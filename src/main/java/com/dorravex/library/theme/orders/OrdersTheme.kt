/*
 * Pairs a navigation bar theme with a list theme; either defaults when missing from decoded data.
 */
package com.dorravex.library.theme.orders

import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

@Serializable
data class OrdersTheme(
    val navigationBar: NavigationBarTheme = NavigationBarTheme(),
    val list: ListTheme = ListTheme()
)
