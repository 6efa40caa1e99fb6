/*
 * Holds one shared composable lambda that draws the shopping bag drawable in its own colours, with
 * no tint applied.
 */
package wishlist

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lazyoaf.android.R

object ComposableSingletons {
    val shoppingBagIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_shopping_bag), contentDescription = null, tint = Color.Unspecified)
    }
}
