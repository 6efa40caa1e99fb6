/*
 * Holds the composable slots that the search bar plugs into its text field and button: a
 * placeholder taken from a string resource and two icon images.
 */
package app.search

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R

object SearchComposables {
    val placeholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search)
        )
    }

    /**
     * Tinted black, and with a null contentDescription the icon carries no accessibility label.
     */
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_discover_search),
            contentDescription = null,
            tint = Color.Black
        )
    }

    /**
     * Color.Unspecified applies no tint, so the drawable's own colors show.
     */
    val trailingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search_trailing_icon),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
