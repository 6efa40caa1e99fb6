package app.product.cell

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * A single shared lambda, so every caller that needs an empty row slot reuses one instance.
 */
object RowContentHolder {
    // Box content that draws nothing
    val rowContent: @Composable BoxScope.() -> Unit = {}
}
