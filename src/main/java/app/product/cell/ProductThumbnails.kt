/*
 * Shows a product's overlay tags as one start-aligned, vertically centered row of labels. There is
 * one label per tag in list order, each styled by the tag's own theme, and an empty tag list gives
 * an empty row.
 */
package app.product.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lazylist.ThemedLabel
import app.product.options.ProductState

@Composable
fun showThumbnails(modifier: Modifier = Modifier, state: ProductState) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        state.imageOverlayTags.forEach { tag ->
            ThemedLabel(text = tag.label, theme = tag.theme)
        }
    }
}
