/*
 * Provides the OrdersTheme to composition, falling back to the default theme.
 */
package app.orders

import androidx.compose.runtime.staticCompositionLocalOf
import com.dorravex.library.theme.orders.OrdersTheme

val LocalOrdersTheme =
    staticCompositionLocalOf<OrdersTheme> { DefaultOrdersTheme() }
