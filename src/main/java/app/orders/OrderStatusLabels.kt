/*
 * Maps an order status to its localized label; it must be called during composition.
 */
package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R
import orders2.OrderState

@Composable
fun OrderState.Status.statusLabel(): String = when(this) {
  OrderState.Status.Processing -> stringResource(R.string.order_card_order_status_processing)
  OrderState.Status.Completed -> stringResource(R.string.order_card_order_status_completed)
}
