/*
 * Draws the product's remote image inside a centered box and lets the caller lay extra content
 * over it. Only ImageScale.FILL maps to Crop; every other scale, and a missing theme or image
 * theme, falls back to Fit.
 */
package app.product.cell

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.lazylist.remoteImage
import app.product.options.ProductState
import com.dorravex.library.theme.ImageTheme
import com.dorravex.model.config.ProductCellTheme

@Composable
fun showProductImage(
    modifier: Modifier = Modifier,
    state: ProductState,
    theme: ProductCellTheme?,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val imageTheme = theme?.image

    // Determine scaling based on theme.image.scale
    val scaleType = when (imageTheme?.scale) {
        ImageTheme.ImageScale.FILL -> ContentScale.Crop
        else -> ContentScale.Fit
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Product Image
        remoteImage(imageUrl = state.imageUrl, contentScale = scaleType, image = null)

        // The content runs after the image in the same Box, so it is drawn on top of the image. By
        // default it is an empty lambda.
        content()
    }
}
