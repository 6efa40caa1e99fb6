/*
 * Chooses a cell layout from the orientation and gives both layouts the same modifier chain: fill
 * the available size, add the theme's border, then add its background colour. VERTICAL renders
 * ProductCellDetailsSection and HORIZONTAL renders ProductCell, with the same state, listener,
 * options and theme.
 */
package app.product.cell2

import com.dorravex.model.config.ProductCellTheme
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProductCellLayoutByOrientation(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    orientation: Orientation,
    options: ProductCardSupportedOptions,
    theme: ProductCellTheme?,
) {
    // Any orientation other than VERTICAL or HORIZONTAL falls to the empty else branch. That
    // branch draws nothing and raises no error.
    when (orientation) {
        Orientation.VERTICAL ->
            ProductCellDetailsSection(
                modifier =
                    modifier
                        .fillMaxSize()
                        .applyBorder(
                            theme?.borderStyle,
                        ).applyBackgroundWithDefaults(
                            color = theme?.backgroundColor,
                        ),
                state = state,
                interactionListener = interactionListener,
                options = options,
                theme = theme,
            )
        // Only the called composable differs from the VERTICAL branch; the modifier chain and
        // inputs are the same.
        Orientation.HORIZONTAL ->
            ProductCell(
                modifier =
                    modifier
                        .fillMaxSize()
                        .applyBorder(
                            theme?.borderStyle,
                        ).applyBackgroundWithDefaults(
                            color = theme?.backgroundColor,
                        ),
                state = state,
                interactionListener = interactionListener,
                options = options,
                theme = theme,
            )
        else -> {}
    }
}
