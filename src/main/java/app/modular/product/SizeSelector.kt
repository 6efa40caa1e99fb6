/*
 * Draws a clickable size-selection row whose background, border, shadow and label style come from
 * an optional theme. Without a text, it shows a localized prompt.
 */
package app.modular.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import com.lazyoaf.android.R
import com.dorravex.model.config.AttributesConfigTheme

@Composable
fun SizeSelector(
    text: String? = null,
    theme: AttributesConfigTheme? = null,
    onClick: () -> Unit,
) {
    // Elevation in dp from the theme's selector shadow; when any link is null it becomes 0.dp
    // below, so no shadow is drawn.
    val elevation = theme?.selector?.shadow?.let { it.value.dp }
    Row(
        modifier = Modifier
            .applyBackgroundWithDefaults(theme?.backgroundColor)
            .applyBorder(theme?.border)
            .shadow(elevation ?: 0.dp)
            .clickable(onClick = onClick)
    ) {
        // A null text falls back to the select_size string resource; a null theme leaves the label
        // unstyled by the selector title.
        ThemedLabel(
            text = text ?: stringResource(R.string.select_size),
            theme = theme?.selector?.title,
            fillMaxWidth = false,
        )
    }
}
