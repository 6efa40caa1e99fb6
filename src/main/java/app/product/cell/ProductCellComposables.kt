/*
 * Lays out a product cell from one ProductState: productCellDetails places an image beside a
 * column holding thumbnails, a wishlist button, the labels from productCellLabels and the action
 * area from productCellButtons. A nullable ProductCellTheme and the ProductCardSupportedOptions
 * flags decide which pieces appear, and every tap goes to the single ProductInteractionListener
 * along with the state. A null theme is passed on as null to ThemedLabel and ListSeparator rather
 * than stopping anything from being drawn.
 */
package app.product.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lazylist.ListSeparatorComposables.ListSeparator
import app.lazylist.ThemedLabel
import app.lazylist.applyPadding
import app.product.options.PriceState
import app.product.options.QuantityState
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import app.productcell2.QuantityPicker
import app.ui.util.getTextOrEmpty
import app.ui.util.labelThemeForPrice
import app.ui.util.priceText
import com.lazyoaf.android.R
import com.dorravex.model.config.ProductCellTheme
import wishlist.ProductCardContent
import wishlist.WishlistButtonContent

/**
 * Puts every matching control into one Box aligned to the centre end, so more than one can be
 * drawn in the same spot. The themed add-to-bag label and the plain ProductCardContent are
 * exclusive through the addToBasket null check, and both need the product in stock and
 * canAddToBasket.
 */
@Composable
fun productCellButtons(
    modifier: Modifier = Modifier,
    state: ProductState,
    theme: ProductCellTheme?,
    options: ProductCardSupportedOptions,
    interactionListener: ProductInteractionListener,
) {
    Box(modifier, contentAlignment = Alignment.CenterEnd) {
        if (theme?.actions?.addToBasket != null && !state.isOutOfStock && options.canAddToBasket) {
            ThemedLabel(
                text = stringResource(R.string.add_to_bag),
                theme = theme.actions.addToBasket,
                onClick = { interactionListener.onQuantityDecremented(state) },
                uppercase = false,
            )
        }
        // Without a themed add-to-bag label the plain button is shown instead
        if (theme?.actions?.addToBasket == null && !state.isOutOfStock && options.canAddToBasket) {
            ProductCardContent(Modifier.align(Alignment.CenterEnd), state, interactionListener)
        }
        // This out-of-stock label is also gated on canAddToBasket, so with that option off, an
        // out-of-stock cell shows neither this label nor the in-stock controls.
        if (theme?.actions?.notifyMe != null && state.isOutOfStock && options.canAddToBasket) {
            ThemedLabel(
                text = stringResource(R.string.notify_me),
                theme = theme.actions.notifyMe,
                onClick = { interactionListener.onQuantityIncremented(state) },
                uppercase = false,
            )
        }
        // The picker depends only on a Known basket quantity and canUpdateQuantity, not on stock.
        // It can therefore share the Box with either label above.
        if (state.basketQuantity is QuantityState.Known && options.canUpdateQuantity) {
            QuantityPicker(state = state, interactionListener = interactionListener, theme = theme)
        }
    }
}

/**
 * The whole row is clickable and hands the state to the listener. The image width is
 * theme?.image?.height as dp, and falls back to Dp.Unspecified when any link in that chain is
 * null.
 */
@Composable
fun productCellDetails(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    Row(modifier.clickable { interactionListener.onAddToWishlist(state) }) {
        showProductImage(Modifier.width(theme?.image?.height?.dp ?: Dp.Unspecified), state, theme)
        // The column takes the width left over after the image. Its two weighted spacers split the
        // spare height equally, so the labels sit midway between the header box and the buttons.
        Column(Modifier.weight(1f)) {
            // Only the last padding component of the title theme is kept
            Box(Modifier.applyPadding(theme?.title?.padding?.copy(0, 0, 0)).fillMaxWidth()) {
                // Thumbnails need at least one overlay tag and shouldDisplayTags. They sit at the
                // start of the full-width box, while the wishlist button sits at its end.
                if (state.imageOverlayTags.isNotEmpty() && options.shouldDisplayTags) {
                    showThumbnails(Modifier.align(Alignment.CenterStart), state)
                }
                if (options.canAddToWishlist) {
                    WishlistButtonContent(Modifier.align(Alignment.CenterEnd), state, interactionListener)
                }
            }
            Spacer(Modifier.weight(1f))
            productCellLabels(Modifier.fillMaxWidth(), state, theme)
            Spacer(Modifier.weight(1f))
            productCellButtons(Modifier.fillMaxWidth(), state, theme, options, interactionListener)
        }
    }
}

/**
 * Stacks a title capped at two lines, a themed separator, and a price row, all centred vertically
 * in the given space.
 */
@Composable
fun productCellLabels(
    modifier: Modifier = Modifier,
    state: ProductState,
    theme: ProductCellTheme?,
) {
    Column(modifier, verticalArrangement = Arrangement.Center) {
        ThemedLabel(
            maxLines = 2,
            text = state.productName,
            theme = theme?.title,
            uppercase = false,
        )
        ListSeparator(theme = theme?.separator)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A price theme is picked by labelThemeForPrice only when a cell theme exists;
            // otherwise the price label gets a null theme.
            ThemedLabel(
                text = priceText(state.currentPrice),
                theme = theme?.let { labelThemeForPrice(it, state.currentPrice) },
                uppercase = false,
            )
            // isDiscounted is true only for an OriginalPrice, so the cast holds.
            if (state.currentPrice.isDiscounted) {
                // getTextOrEmpty turns the discount state into the text shown next to the current
                // price, styled with the originalPrice theme.
                ThemedLabel(
                    text = getTextOrEmpty((state.currentPrice as PriceState.OriginalPrice).discountState),
                    theme = theme?.originalPrice,
                    uppercase = false,
                )
            }
        }
    }
}
