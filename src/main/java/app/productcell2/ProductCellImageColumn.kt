/*
 * Composes the upper part of a product cell as a column: a box holding the remote product image,
 * followed by the footer content the caller passes in. The caller supplies the sizing, width and
 * scaling choices, so one layout serves cells of different shapes.
 */
package app.productcell2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.lazylist.remoteImage
import app.product.options.ProductState
import com.dorravex.model.config.ProductCellTheme

/**
 * Top of a Cardano cell: the product image in a box sized by heightModifier and aligned by
 * horizontalAlignment, then the footer (the cell's basket and wishlist row) below it.
 */
@Composable
fun renderColumn(
    modifier: Modifier = Modifier,
    heightModifier: Modifier,
    fillMaxWidthModifier: Modifier,
    contentScale: ContentScale,
    horizontalAlignment: Alignment,
    theme: ProductCellTheme?,
    product: ProductState,
    footer: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Box(modifier = heightModifier, contentAlignment = horizontalAlignment) {
            // Only the product's imageUrl is given as the picture; no ready-made image is passed.
            remoteImage(
                modifier = fillMaxWidthModifier,
                imageUrl = product.imageUrl,
                contentScale = contentScale,
                image = null,
            )
        }
        // The footer is emitted after the box, so it sits beneath the image in the column.
        footer()
    }
}
