/*
 * Wraps a product cell in shared sizing, border and background, then picks its layout from the
 * orientation. Vertical renders showProductCell, horizontal passes the same arguments to
 * productCellDetails, and any other value renders nothing.
 */
package app.product.cell

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import com.dorravex.model.config.ProductCellTheme

@Composable
fun layoutByOrientation(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    orientation: Orientation,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    // The modifier is built once before the branch, so both layouts get the same full-size, border
    // and background chain. The theme parts are passed on as they are and may be null.
    val themedModifier = modifier.fillMaxSize()
        .applyBorder(
            theme?.borderStyle,
        )
        .applyBackgroundWithDefaults(theme?.backgroundColor)

    // Any orientation other than the two listed falls to the else branch and draws no content,
    // even though the themed modifier was already built.
    when (orientation ) {
        Orientation.VERTICAL -> {
            showProductCell(
                modifier = themedModifier,
                state = state,
                interactionListener = interactionListener,
                options = options,
                theme = theme
            )
        }
        Orientation.HORIZONTAL -> {
            productCellDetails(
                modifier = themedModifier,
                state = state,
                interactionListener = interactionListener,
                options = options,
                theme = theme
            )
        }
        else -> {
            // no-op
        }
    }
}
