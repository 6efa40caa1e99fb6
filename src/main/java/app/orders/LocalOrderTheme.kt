/*
 * Composition local carrying the order theme; readers with no provider get a default OrderTheme.
 */
package app.orders

import androidx.compose.runtime.staticCompositionLocalOf
import com.dorravex.library.theme.orders.OrderTheme

val LocalOrderTheme = staticCompositionLocalOf { OrderTheme() }
