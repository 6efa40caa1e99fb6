/*
 * Holds the feed's navigation bar, list and padding themes, with the generated serializer filling
 * any missing key from the constructor defaults.
 */
package com.dorravex.library.theme.blog

import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

@Serializable
data class BlogFeedTheme(
    val navigationbar: NavigationBarTheme = NavigationBarTheme(),
    val list: ListTheme = ListTheme(),
    val padding: Padding = Padding(),
)
