/*
 * Serializable theme for the account screen, made of optional parts: navigation bar, title, menu
 * list, logout label and footer.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme
import kotlinx.serialization.Serializable

/**
 * listTheme has no backing field, so serialization skips it; it only returns list.
 */
@Serializable
data class AccountTheme(
    val navigationBar: NavigationBarTheme? = null,
    val title: LabelTheme? = null,
    val list: ListTheme? = null,
    val logout: LabelTheme? = null,
    val footer: AccountThemeFooter? = null
) {
    /** The menu list's theme, as the account menu reads it. */
    val listTheme: ListTheme? get() = list
}
