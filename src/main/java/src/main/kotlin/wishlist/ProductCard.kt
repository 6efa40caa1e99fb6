package wishlist

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.product.options.ProductState
import app.productcell.ProductInteractionListener

@Composable
fun ProductCardContent(
    modifier: Modifier = Modifier,
    state: ProductState,
    interactionListener: ProductInteractionListener
) {
    // Draws a shopping bag icon button for a product, and tapping it passes the product state to
    // onQuantityDecremented.
    IconButton(onClick = { interactionListener.onQuantityDecremented(state) }, modifier = modifier, content = ComposableSingletons.shoppingBagIcon)
}
