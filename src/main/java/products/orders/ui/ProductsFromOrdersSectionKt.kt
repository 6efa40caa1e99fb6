/*
 * Draws a titled horizontal row of product cells, one per ProductState. Each cell is an Android
 * View built by the ProductCellFactory and hosted through AndroidView. The factory lambda creates
 * the view with this section's options, style and overrides, and update binds the current item and
 * listener to it. The section theme may be null, in which case the title is unstyled, all card
 * options are off and no overrides are passed.
 */
package products.orders.ui

import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.lazylist.applyPadding
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.product.options.ProductState
import app.productcell.ProductCellFactory
import app.productcell.ProductCellRenderer
import app.productcell.ProductInteractionListener
import com.dorravex.model.config.ProductsFromOrdersSectionTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

/**
 * With no theme or no productCell options, all four card options are false. Within a config, each
 * null flag also counts as false.
 */
@Composable
fun ProductsFromOrdersSection(
    modifier: Modifier = Modifier,
    title: String,
    state: List<ProductState>,
    theme: ProductsFromOrdersSectionTheme?,
    cardProvider: ProductCellFactory,
    interactionListener: ProductInteractionListener,
) {
    // Cell style configured for this section, Hypatia when none matches
    val type = ThemeName.values().firstOrNull {
        // Only an exact match between the configured string and a ThemeName key picks a style. An
        // absent entry or an unknown value falls back to Hypatia.
        it.key == LocalVennConfig.current.infoConfig.productCellThemes["productsFromOrders"]
    } ?: ThemeName.Hypatia

    Column(modifier = modifier) {
        // The title uses the theme's title style, and its horizontal padding is reused for the
        // cells below.
        ThemedLabel(text = title, theme = theme?.title)
        // BoxWithConstraints supplies maxWidth so each cell can match the box. For example, 1080
        // px at density 3 gives each cell 360.dp, so one card fills the visible row. Padding is
        // applied after width, so it narrows the card's content, not the cell.
        BoxWithConstraints {
            // Swiping moves between full-width cards, one ProductState each.
            LazyRow(modifier = modifier) {
                // Items are taken by position with no key. The view made by createView must
                // implement ProductCellRenderer, because update casts to it before binding.
                items(state) { item ->
                    AndroidView(
                        factory = { context ->
                            val options = theme?.productCell?.options?.let { config ->
                                ProductCardSupportedOptions(
                                    canAddToBasket = config.isAddToBasketEnabled ?: false,
                                    canAddToWishlist = config.isAddToWishlistEnabled ?: false,
                                    canUpdateQuantity = config.isQuantityPickerEnabled ?: false,
                                    shouldDisplayTags = config.isTagsEnabled ?: false,
                                )
                            } ?: ProductCardSupportedOptions(
                                canAddToBasket = false,
                                canAddToWishlist = false,
                                canUpdateQuantity = false,
                                shouldDisplayTags = false,
                            )
                            cardProvider.createView(
                                context,
                                Orientation.VERTICAL,
                                type,
                                options,
                                theme?.productCell?.overrides,
                            ).view
                        },
                        // Each cell takes the width of the surrounding box
                        modifier = Modifier
                            .width(with(LocalDensity.current) { constraints.maxWidth.toDp() })
                            .applyPadding(theme?.title?.padding?.copy(top = 0, bottom = 0)),
                        update = { view ->
                            (view as ProductCellRenderer).bind(item, interactionListener)
                        },
                    )
                }
            }
        }
    }
}
