/*
 * Wraps ProductCell for the cell factory. The caller's modifier is extended to fill the whole cell
 * and then given the theme's border, while state, listener, options and theme pass straight
 * through.
 */
package app.productcell2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazylist.applyBorder
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import com.dorravex.model.config.ProductCellTheme

/**
 * Cardano cells, as ProductCellFactory builds them: the same column layout in both orientations,
 * filling the cell with the theme's border around it (ProductCell paints the background itself).
 */
@Composable
fun ProductCellByOrientation(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    orientation: Orientation,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    // fillMaxSize comes before applyBorder, so the border follows the full cell area; a null theme
    // hands applyBorder a null border style.
    ProductCell(
        modifier = modifier.fillMaxSize().applyBorder(theme?.borderStyle),
        state = state,
        interactionListener = interactionListener,
        options = options,
        theme = theme,
    )
}
