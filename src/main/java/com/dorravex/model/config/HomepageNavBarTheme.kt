package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The home page toolbar: its background colour and, per home page index, the switcher button and
 * the logo. Lists shorter than the number of home pages leave the later pages without either.
 */
@Serializable
data class HomepageNavBarTheme(
    val backgroundColor: String? = null,
    @JvmField val switchers: List<HomepageSwitcherTheme>? = null,
    @JvmField val logos: List<HomepageThemeNavLogo>? = null
)
