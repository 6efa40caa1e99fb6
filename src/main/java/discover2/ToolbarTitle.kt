/*
 * Shows the given toolbar title in the toolbar text color, using the shop string resource when the
 * title is null.
 */
package discover2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.lazyoaf.android.R

class ToolbarTitle(
    private val title: String?
) {
    @Composable
    operator fun invoke() {
        Text(
            text = title ?: stringResource(R.string.shop),
            color = colorResource(R.color.toolbarTextColor)
        )
    }
}
