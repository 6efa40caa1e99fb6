/*
 * Serializable web view theme holding only an optional navigation bar theme, which is null when
 * the input omits it.
 */
package com.dorravex.library.theme.webview

import base.ThemeBase
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

@Serializable data class WebViewTheme(
    val navigationBar: NavigationBarTheme? = null
) : ThemeBase(5)
