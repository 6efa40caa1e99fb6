/*
 * Composition local for the section font style; without a provider, reads give FontStyle.DEFAULT.
 */
package app.lazylist

import app.ui.util.FontStyle
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSectionStyle: ProvidableCompositionLocal<FontStyle> = staticCompositionLocalOf { FontStyle.DEFAULT }
