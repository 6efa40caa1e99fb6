/*
 * Draws a product cell's image area as a Box that stacks three layers in order: the remote image,
 * then at most one action overlay, then optional tags at the bottom-left. The state and options
 * pick the overlay. Out-of-stock is checked first, so an out-of-stock product never shows the
 * basket content, even when adding to basket is allowed.
 */
package app.product.cell2

import com.dorravex.library.theme.ImageTheme
import com.dorravex.model.config.ProductCellTheme
import app.lazylist.ThemedLabel
import app.lazylist.remoteImage
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import wishlist.ProductCardContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R

@Composable
internal fun ProductCellContentSection(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) = Box(modifier = modifier) {
    // Only a FILL image scale crops the image to fill the box. Any other scale, or a null theme or
    // image theme, fits the whole image inside the box.
    remoteImage(
        imageUrl = state.imageUrl,
        image = null,
        contentScale = if (theme?.image?.scale == ImageTheme.ImageScale.FILL) ContentScale.Crop else ContentScale.Fit,
    )
    // Overlays drawn on top of the product image
    if (state.isOutOfStock) {
        val outOfStockText = stringResource(R.string.notify_me)
        // The notify-me label fills the whole image area and centres in it. Tapping it reports
        // onProductClicked with 0 as the second argument.
        ThemedLabel(
            modifier = Modifier.fillMaxSize().align(Alignment.Center),
            text = outOfStockText,
            theme = theme?.actions?.notifyMe,
            onClick = { interactionListener.onProductClicked(state, 0) },
        )
    } else if (options.canAddToBasket) {
        Row(modifier = Modifier.fillMaxWidth().align(Alignment.TopEnd)) {
            // The weighted Spacer takes all free width, which pushes ProductCardContent to the
            // right end of the top row.
            Spacer(Modifier.weight(1f))
            ProductCardContent(
                state = state,
                interactionListener = interactionListener,
            )
        }
    }
    if (options.shouldDisplayTags) {
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
            // Each tag adds one label below the previous one, starting at the bottom-left. An
            // empty tag list gives an empty column.
            state.imageOverlayTags.forEach { tag ->
                ThemedLabel(
                    text = tag.label,
                    theme = tag.theme,
                )
            }
        }
    }
}
