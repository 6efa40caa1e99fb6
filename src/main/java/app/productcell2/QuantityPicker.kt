/*
 * Draws a themed minus, count and plus control for a product's basket quantity. Padding, border
 * and background are layered onto the caller's modifier in that order, and the theme's quantity
 * picker section supplies each label's style. Both clickable labels report the new quantity
 * through the listener and change no state here.
 */
package app.productcell2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.product.options.ProductState
import app.product.options.QuantityState
import app.productcell.ProductInteractionListener
import com.dorravex.model.config.ProductCellTheme

@Composable
fun QuantityPicker(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener,
    theme: ProductCellTheme? = null,
) {
    // Callers must pass a state whose basketQuantity is QuantityState.Known, because any other
    // value makes this cast throw.
    val basketQuantity = state.basketQuantity as QuantityState.Known

    val quantityTheme = theme?.quantityPicker

    // Each step wraps the result of the previous one, so reordering these three lines changes how
    // padding, border and background are layered.
    val extPaddingQuantity = modifier.applyPadding(quantityTheme?.padding)
    val borderQuantity = extPaddingQuantity.applyBorder(quantityTheme?.borderStyle)
    val backgroundQuantity = borderQuantity.applyBackgroundWithDefaults(quantityTheme?.backgroundColor)

    val themeMinus = quantityTheme?.minus
    val themeCount = quantityTheme?.quantity
    val themePlus = quantityTheme?.plus

    Row(
        modifier = backgroundQuantity,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus
        ThemedLabel(
            text = "-",
            theme = themeMinus,
            onClick = { interactionListener.onProductClicked(state, basketQuantity.quantity - 1) },
            fillMaxWidth = false,
        )

        // Count
        ThemedLabel(text = "${basketQuantity.quantity}", theme = themeCount, fillMaxWidth = false)

        // Plus
        ThemedLabel(
            text = "+",
            theme = themePlus,
            onClick = { interactionListener.onProductClicked(state, basketQuantity.quantity + 1) },
            fillMaxWidth = false,
        )
    }
}
