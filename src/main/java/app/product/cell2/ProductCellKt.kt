/*
 * Renders a horizontal product card: a narrow content section, a column with the product name and
 * prices, and a trailing details column with the wishlist, basket and quantity controls.
 * ProductCell lays out the row and passes state, listener and theme down to ProductCellDetails.
 * ProductCellDetails shows each control only when its flag in ProductCardSupportedOptions is set.
 */
package app.product.cell2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import app.lazylist.ThemedLabel
import app.product.options.DiscountState
import app.product.options.PriceState.OriginalPrice
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import app.productcell2.QuantityPicker
import wishlist.ProductCardContent
import wishlist.WishlistButtonContent
import com.dorravex.model.config.ProductCellTheme

/**
 * Places the wishlist button at the top and the basket and quantity controls at the bottom,
 * because the weighted Spacer takes all the leftover height between them.
 */
@Composable
fun ProductCellDetails(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (options.canAddToWishlist) {
            WishlistButtonContent(state = state, interactionListener = interactionListener)
        }

        Spacer(modifier = Modifier.weight(1f))

        if (options.canAddToBasket) {
            ProductCardContent(state = state, interactionListener = interactionListener)
        }
        if (options.canUpdateQuantity) {
            QuantityPicker(state = state, interactionListener = interactionListener, theme = theme)
        }
    }

}


@Composable
fun ProductCell(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?
) {
    // The theme's image height sets the height of both the row and the content section; with no
    // theme or no height it is Dp.Unspecified.
    val imageSize = theme?.image?.height?.dp ?: Dp.Unspecified
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .height(imageSize)
            .clickable { interactionListener.onAddToWishlist(state) }
    ) {
        // Takes 30% of the row width and gets a copy of options with basket disabled, so the
        // add-to-basket control appears only in the details column.
        ProductCellContentSection(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .height(imageSize),
            state = state,
            interactionListener = interactionListener,
            options = ProductCardSupportedOptions(
                canAddToBasket = false,
                canAddToWishlist = options.canAddToWishlist,
                canUpdateQuantity = options.canUpdateQuantity,
                shouldDisplayTags = options.shouldDisplayTags
            ),
            theme = theme
        )
        // Children without a weight are measured first; this column and the trailing Spacer each
        // weigh 1f, so they split the remaining width evenly, for example 200dp left gives 100dp
        // each.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f, fill = true)
        ) {
            ThemedLabel(text = state.productName, theme = theme?.subtitle)
            // Pushes the price row to the bottom of the name column.
            Spacer(modifier = Modifier.weight(1f))
            Row {
                ThemedLabel(
                    text = state.currentPrice.displayText,
                    theme = if (state.currentPrice.isDiscounted) {
                        theme?.currentPrice?.discounted
                    } else {
                        theme?.currentPrice?.notDiscounted
                    }
                )
                // The original price is shown only for an OriginalPrice whose discount state is
                // Discounted; any other case yields null and nothing is rendered.
                val discountState = (state.currentPrice as? OriginalPrice)
                    ?.discountState as? DiscountState.Discounted
                discountState?.let {
                    ThemedLabel(text = it.originalPrice, theme = theme?.originalPrice)
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        ProductCellDetails(
            state = state,
            interactionListener = interactionListener,
            options = options,
            theme = theme
        )
    }
}
