/*
 * Renders the orders screen's top bar title as a themed label. It is invoked with a RowScope so
 * the label can take a weight within the bar's row.
 */
package app.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lazylist.ThemedLabel
import com.lazyoaf.android.R
import com.dorravex.library.theme.orders.OrdersTheme

class OrdersTopBar(private val theme: OrdersTheme) {

    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // weight(1f) makes the title fill the row width left over by the bar's other children.
        ThemedLabel(
            text = stringResource(R.string.orders_screen_top_bar_tile),
            theme = theme.navigationBar.title,
            modifier = Modifier.weight(1f)
        )
    }

}
