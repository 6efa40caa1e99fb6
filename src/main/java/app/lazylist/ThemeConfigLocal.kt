package app.lazylist

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.dorravex.model.config.ThemeConfig

/**
 * The store's theme for the themed composables. No default exists: reading this without a
 * provider (renderVennTheme) throws at composition time.
 */
val LocalThemeConfig: ProvidableCompositionLocal<ThemeConfig> =
    staticCompositionLocalOf { throw RuntimeException("Value wasn't provided for ThemeConfig") }
