/*
 * Composition local for the shop theme, defaulting to a new ShopTheme when nothing is provided.
 */
package discover2

import androidx.compose.runtime.compositionLocalOf
import com.dorravex.library.theme.shop.ShopTheme

val ShopThemeState = compositionLocalOf { ShopTheme() }
