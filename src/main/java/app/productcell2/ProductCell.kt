/*
 * Renders a product card as a vertical column: an image section with a footer, built by
 * renderColumn, followed by the handle, the product name, a price row and, when tags exist, a row
 * of tags. ProductCell passes the same ProductState and optional ProductCellTheme down to
 * ProductCellPrice and ProductCellTags. It hands the interaction listener and options to
 * ProductCellContent, which becomes the footer. A null theme makes every themed value null, and
 * those nulls are passed through unchanged.
 */
package app.productcell2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.remoteImage
import app.product.options.DiscountState
import app.product.options.PriceState
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import com.dorravex.library.theme.ImageTheme
import com.dorravex.library.theme.ListCellThemeImage
import com.dorravex.model.config.ProductCellTheme

@Composable
fun ProductCellTags(
    state: ProductState,
    theme: ProductCellTheme?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        state.additionalTags.forEach { tag ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tag shows an icon only when its icon theme has a URL. The icon's width comes
                // from that same icon theme, and the tag's label is drawn either way.
                tag.iconTheme?.url?.let { iconUrl ->
                    remoteImage(
                        imageUrl = iconUrl,
                        image = ListCellThemeImage(
                            width = tag.iconTheme?.width,
                        ),
                    )
                }
                ThemedLabel(text = tag.label, theme = tag.theme, fillMaxWidth = false)
            }
        }
    }
}

@Composable
fun ProductCell(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clickable { interactionListener.onAddToWishlist(state) }
            .applyBackgroundWithDefaults(color = theme?.backgroundColor),
    ) {
        val imageTheme = theme?.image
        renderColumn(
            modifier = Modifier.fillMaxWidth(),
            heightModifier = Modifier
                .fillMaxWidth()
                .let {
                    // A themed image height goes through toInt before becoming dp. With no theme
                    // or no height, the modifier only fills the width.
                    imageTheme?.height
                        ?.toInt()
                        ?.let { height -> it.height(height.dp) }
                        ?: it
                },
            fillMaxWidthModifier = Modifier.fillMaxWidth(),
            contentScale = when (imageTheme?.scale) {
                // Only the FILL scale maps to FillWidth. Any other scale, or a missing theme or
                // scale, uses Fit.
                ImageTheme.ImageScale.FILL -> ContentScale.FillWidth
                else -> ContentScale.Fit
            },
            horizontalAlignment = Alignment.TopStart,
            theme = theme,
            product = state,
            footer = {
                ProductCellContent(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    options = options,
                    interactionListener = interactionListener,
                )
            },
        )
        // The handle and the product name each take the full width, styled by the theme's title
        // and subtitle respectively.
        ThemedLabel(text = state.handle, theme = theme?.title, fillMaxWidth = true)
        ThemedLabel(text = state.productName, theme = theme?.subtitle, fillMaxWidth = true)
        ProductCellPrice(state = state, theme = theme)
        // The tag row is emitted only when there is at least one tag, so an empty list adds
        // nothing to the column.
        if (state.additionalTags.isNotEmpty()) {
            ProductCellTags(state = state, theme = theme)
        }
    }
}

@Composable
fun ProductCellPrice(
    state: ProductState,
    theme: ProductCellTheme?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val currentPrice = state.currentPrice
        // A discount applies only when the current price is an OriginalPrice whose discountState
        // is Discounted. Any other PriceState or discount state leaves discountedPrice null, which
        // selects the notDiscounted style below.
        val originalPrice = currentPrice as? PriceState.OriginalPrice
        val discountedPrice = originalPrice?.discountState as? DiscountState.Discounted

        ThemedLabel(
            text = currentPrice.displayText,
            theme = if (discountedPrice != null) {
                theme?.currentPrice?.discounted
            } else {
                theme?.currentPrice?.notDiscounted
            },
            fillMaxWidth = false,
        )

        // When discounted, the pre-discount price follows the current price in the same row,
        // styled by the theme's originalPrice.
        if (discountedPrice != null) {
            ThemedLabel(
                text = discountedPrice.originalPrice,
                theme = theme?.originalPrice,
                fillMaxWidth = false,
            )
        }
    }
}
