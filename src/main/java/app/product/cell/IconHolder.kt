/*
 * Provides one shared composable lambda that draws the shopping-bag drawable as an icon, untinted
 * so its own colours show, with no content description.
 */
package app.product.cell

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lazyoaf.android.R

object IconHolder {
    val iconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_shopping_bag),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
