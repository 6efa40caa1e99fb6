/*
 * Builds the vertical product cell as a Column: the image section from ProductCellContentSection,
 * then the product name, then a price row. Each theme is read from the optional ProductCellTheme
 * where it is used, so a missing theme or sub-theme passes null to that ThemedLabel. The options
 * object is shared with the image section. That section reads canAddToBasket and
 * shouldDisplayTags, and this file reads canAddToWishlist.
 */
package app.product.cell2

import com.dorravex.model.config.ProductCellTheme
import app.lazylist.ThemedLabel
import app.product.options.DiscountState
import app.product.options.ProductCardSupportedOptions
import app.product.options.PriceState
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import wishlist.WishlistButtonContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The whole details column is clickable and reports onAddToWishlist, the cell tap, while the notify-me
 * label inside reports onProductClicked instead.
 */
@Composable
internal fun ProductCellDetailsSection(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) = Column(modifier = modifier.clickable { interactionListener.onAddToWishlist(state) }) {
    val imageTheme = theme?.image
    // The theme's height is converted to dp, so 200 becomes 200.dp. A missing image theme or
    // height stays null.
    val imageHeight = imageTheme?.height?.dp
    ProductCellContentSection(
        // Without a configured height the image area is left unconstrained
        modifier = Modifier.fillMaxWidth().height(imageHeight ?: Dp.Unspecified),
        state = state,
        interactionListener = interactionListener,
        options = options,
        theme = theme,
    )
    ThemedLabel(
        text = state.productName,
        theme = theme?.title,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ThemedLabel(
            text = state.currentPrice.displayText,
            theme = when {
                // The isDiscounted flag decides whether the current price uses the discounted
                // theme or the notDiscounted theme.
                state.currentPrice.isDiscounted -> theme?.currentPrice?.discounted
                else -> theme?.currentPrice?.notDiscounted
            },
        )
        (state.currentPrice as? PriceState.OriginalPrice)?.discountState?.let { discountState ->
            if (discountState is DiscountState.Discounted) {
                // Reached only when the current price is an OriginalPrice whose discountState is
                // Discounted. Any other price type, or a null discountState, shows the current
                // price alone.
                ThemedLabel(
                    text = discountState.originalPrice,
                    theme = theme?.originalPrice,
                )
            }
        }
        // The Spacer pushes the wishlist button to the row's end. It stays even when wishlist is
        // off, so the prices stay left-aligned.
        Spacer(Modifier.weight(1f))
        if (options.canAddToWishlist) {
            WishlistButtonContent(
                state = state,
                interactionListener = interactionListener,
            )
        }
    }
}
