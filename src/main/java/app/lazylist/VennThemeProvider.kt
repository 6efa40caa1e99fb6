/*
 * Wraps content in composition locals for the store config, its theme and a font style, then in a
 * MaterialTheme with default settings.
 */
package app.lazylist

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.config.StoreConfig
import app.ui.util.FontStyle

/**
 * Runs content inside the store's theme: the store config (LocalVennConfig), its theme
 * (LocalThemeConfig) and the section font style (LocalSectionStyle, DEFAULT when none is given)
 * are provided to every themed composable below.
 */
@Composable
fun renderVennTheme(
    vennConfig: StoreConfig,
    fontStyle: FontStyle? = null,
    content: @Composable () -> Unit,
) {
    // Providing LocalThemeConfig here keeps themed composables away from its throwing default. It
    // is taken from vennConfig, so config and theme always agree.
    CompositionLocalProvider(
        LocalVennConfig provides vennConfig,
        LocalThemeConfig provides vennConfig.theme,
        LocalSectionStyle provides (fontStyle ?: FontStyle.DEFAULT),
    ) {
        MaterialTheme(content = content)
    }
}
