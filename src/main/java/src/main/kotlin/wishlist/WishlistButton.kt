/*
 * Draws a toggle button that shows whether a product is in the wishlist, using the filled icon
 * when it is. Toggling reports to the listener through onProductLongPressed.
 */
package wishlist

import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.product.options.ProductState
import app.productcell.ProductInteractionListener
import com.lazyoaf.android.R

@Composable
fun WishlistButtonContent(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener
) {
    // The new checked value is dropped, so the button keeps showing state.isInWishlist until a new
    // state arrives.
    IconToggleButton(checked = state.isInWishlist, onCheckedChange = { interactionListener.onProductLongPressed(state) }, modifier = modifier) {
        Icon(
            painter = painterResource(
                id = if (state.isInWishlist) R.drawable.ic_wishlist_button_small_filled else R.drawable.ic_wishlist_button_small
            ),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
