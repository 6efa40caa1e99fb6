/*
 * Wraps content in the app's Compose theme. It provides a new AppTypography through
 * LocalAppTypography, then applies MaterialTheme with its parameters left unchanged around the
 * content.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.AppTypography
import theme.LocalAppTypography

/**
 * The app's Compose theme: the material theme in use around it (its colours, typography and
 * shapes are kept) and the app's shared measures.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppTypography provides AppTypography()) {
        MaterialTheme(content = content)
    }
}
