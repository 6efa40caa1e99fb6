/*
 * Lays out the footer row of a product card. The row has an optional decrement icon button at the
 * start and an optional wishlist button at the end, and each is gated by its own flag in
 * ProductCardSupportedOptions.
 */
package app.productcell2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import wishlist.WishlistButtonContent

@Composable
fun ProductCellContent(
    modifier: Modifier = Modifier,
    state: ProductState,
    options: ProductCardSupportedOptions,
    interactionListener: ProductInteractionListener,
) {
    Row(modifier = modifier) {
        if (options.canAddToBasket) {
            IconButton(onClick = { interactionListener.onQuantityDecremented(state) }) {
                Icon(Icons.Default.Remove, contentDescription = null)
            }
        }
        // The weighted spacer takes all leftover width. This keeps the wishlist button at the end
        // of the row even when the decrement button is absent.
        Spacer(modifier = Modifier.weight(1f))
        if (options.canAddToWishlist) {
            WishlistButtonContent(state = state, interactionListener = interactionListener)
        }
    }
}
