/*
 * Renders one product cell as a vertical stack: an image with an optional wishlist button over it,
 * a separator, optional overlay-tag labels, and a details block with name, price and an optional
 * icon button. showProductCell builds the outer column and hands the lower part to
 * showProductDetails. Both functions receive the same state, listener, options and theme, so every
 * part reads one ProductState. A null theme is accepted throughout, and each themed piece then
 * gets a null theme or an unspecified size.
 */
package app.product.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lazylist.ListSeparatorComposables.ListSeparator
import app.lazylist.ThemedLabel
import app.product.options.PriceState
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import app.ui.util.getTextOrEmpty
import app.ui.util.isPriceRange
import app.ui.util.labelThemeForPrice
import app.ui.util.priceText
import com.dorravex.model.config.ProductCellTheme
import wishlist.WishlistButtonContent

/**
 * Without a theme image height, the image box gets Dp.Unspecified as its height. It therefore has
 * no fixed height and sizes from its content.
 */
@Composable
fun showProductCell(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    // The caller's modifier is kept and a click handler is appended to it, so taps on the column
    // that no child consumes reach the listener with this cell's state.
    Column(modifier = modifier.clickable { interactionListener.onAddToWishlist(state) }) {

        // Product Image
        showProductImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(theme?.image?.height?.dp ?: Dp.Unspecified),
            state = state,
            theme = theme,
        ) {
            // Add the wishlist button inside the image if configured in options
            if (options.canAddToWishlist) {
                // This lambda runs in showProductImage's BoxScope, which is why align(TopEnd) is
                // available and places the button over the image's top-right corner instead of
                // below it.
                WishlistButtonContent(
                    state = state,
                    interactionListener = interactionListener,
                    modifier = Modifier.align(Alignment.TopEnd)  // Ensures the button is positioned inside the image
                )
            }
        }

        // Separate brand view
        ListSeparator(
            theme = theme?.separator,
        )

        // Show thumbnails if applicable
        if (state.imageOverlayTags.isNotEmpty() && options.shouldDisplayTags) {
            // Both conditions must hold: the state needs at least one tag and the options must
            // allow tags. Otherwise neither the labels nor the following separator are drawn.
            showThumbnails(
                modifier = Modifier.fillMaxWidth(),
                state = state
            )

            // This second separator exists only together with the tags, so when tags are hidden
            // the details follow the first separator directly.
            ListSeparator(
                theme = theme?.separator
            )
        }

        // Product Details
        showProductDetails(
            state = state,
            interactionListener = interactionListener,
            options = options,
            theme = theme,
        )
    }
}

/**
 * Shows the product name, a separator and a price row. The price row is pushed to the bottom of
 * whatever height the cell gives it.
 */
@Composable
fun showProductDetails(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    theme: ProductCellTheme?,
    options: ProductCardSupportedOptions,
) {
    // showProductCell passes no modifier here, so this column uses the default Modifier and gets
    // no sizing from the caller.
    Column(
        modifier = modifier
    ) {
        // Product Name
        ThemedLabel(
            text = state.productName,
            theme = theme?.subtitle
        )

        // Separate brand view
        ListSeparator(
            theme = theme?.separator
        )

        // Product Price, aligned to the bottom of the cell
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The enclosing fillMaxHeight column with Arrangement.Bottom keeps this row at the
            // bottom. Under an unbounded parent height, fillMaxHeight has nothing to fill and the
            // row sits right after the separator.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The price is read once, so the label text, its theme and the range check all use
                // the same value.
                val price = state.currentPrice
                // labelThemeForPrice is only called when a theme exists; with no theme the label
                // gets a null theme.
                ThemedLabel(
                    text = priceText(price),
                    theme = theme?.let { labelThemeForPrice(it, price) }
                )

                // A second label appears only for a price range; it shows the text derived from
                // the price's discountState in the originalPrice style.
                if (price.isPriceRange) {
                    ThemedLabel(
                        text = getTextOrEmpty((price as PriceState.OriginalPrice).discountState),
                        theme = theme?.originalPrice
                    )
                }

                // Footer
                if (options.canAddToBasket) {
                    // The weighted spacer takes all remaining row width, pushing the icon button
                    // to the row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(
                        onClick = {
                            interactionListener.onQuantityDecremented(state)
                        }
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        }
    }
}
