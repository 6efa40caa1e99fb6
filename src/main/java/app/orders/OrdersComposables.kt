/*
 * Draws the orders screen inside a scaffold whose top bar and list are styled from the orders
 * theme. OrdersContent shows a spinner until the view state is Ready, then either the empty
 * message or a list split into sections by order status. OrderCard draws each order with styling
 * from an optional cell theme and forwards clicks on its action labels to the caller's callback.
 */
package app.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.StoreLinkGateway
import app.lazylist.NavigationBarComposables
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.lazylist.remoteImage
import app.lazylist.sectionedList
import com.lazyoaf.android.R
import com.dorravex.library.theme.ListCellTheme
import orders2.OrderState
import orders2.ViewState

@Composable
internal fun OrdersContent(
    state: ViewState,
    buttonLinker: StoreLinkGateway,
    onViewOrderClicked: (OrderState) -> Unit,
) {
    val theme = LocalOrdersTheme.current
    Scaffold(
        topBar = {
            NavigationBarComposables.TopAppBar(
                theme = theme.navigationBar,
                buttonLinker = buttonLinker,
            ) {
                OrdersTopBar(theme)(this)
            }
        },
    ) {
        // Any state other than Ready, whatever its kind, falls through to the loading indicator.
        if (state is ViewState.Ready) {
            if (state.orders.isEmpty()) {
                EmptyOrders()
            } else {
                // groupBy keeps statuses in first-seen order and keeps each order's relative
                // position, so statuses [shipped, pending, shipped] give a shipped section with
                // two orders, then a pending one.
                sectionedList(
                    theme = theme.list,
                    data = state.orders.groupBy { it.status },
                    cell = { data, cellTheme ->
                        OrderCard(data, cellTheme, onViewOrderClicked)
                    },
                    header = OrderComposables.sectionHeaderContent,
                )
            }
        } else {
            // Loading indicator until the orders are ready
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
internal fun OrderCard(
    order: OrderState,
    theme: ListCellTheme?,
    onOrderClicked: (OrderState) -> Unit,
) {
    // Compose applies modifiers in chain order, so reordering these calls changes where padding,
    // border, shadow and background land relative to each other.
    var themeModifier = Modifier.applyPadding(theme?.padding)
    themeModifier = themeModifier.applyBorder(theme?.borderStyle)
    // A missing theme or elevation gives a zero-dp shadow rather than skipping the shadow call.
    themeModifier =
        themeModifier
            .shadow(theme?.elevation?.value?.dp ?: 0.dp)
            .applyBackgroundWithDefaults(theme?.backgroundColor)

    Column(modifier = themeModifier) {
        ThemedLabel(
            text = stringResource(
                R.string.order_card_order_status,
                order.status,
            ),
            theme = theme?.label,
        )

        ThemedLabel(
            text = stringResource(
                R.string.order_card_order_number,
                order.orderId,
            ),
            theme = theme?.subLabel,
        )

        LazyRow {
            // One image per product; an order with no products shows an empty row.
            items(order.products.size) { index ->
                remoteImage(
                    imageUrl = order.products[index].imageUrl,
                    image = theme?.image,
                )
            }
        }

        Row {
            // The total string takes two format arguments, product count then amount, in that
            // order.
            ThemedLabel(
                text = stringResource(
                    id = R.string.order_card_order_total,
                    order.productsCount,
                    order.totalAmount,
                ),
                theme = theme?.caption,
                fillMaxWidth = false,
            )

            // The weighted spacer takes the leftover width, pushing the action labels to the row's
            // right end.
            Spacer(modifier = Modifier.weight(1f))

            // Each themed action becomes a clickable label that reports the whole order; with no
            // theme or no actions the card has nothing clickable, and a null action text shows as
            // an empty label.
            theme?.actions?.let {
                it.forEach { labelTheme ->
                    ThemedLabel(
                        text = labelTheme.text ?: "",
                        theme = labelTheme,
                        onClick = { onOrderClicked(order) },
                        fillMaxWidth = false,
                    )
                }
            }
        }
    }
}

/**
 * Shown in place of the list when the customer has no orders.
 */
@Composable
internal fun EmptyOrders() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = stringResource(R.string.no_orders))
    }
}
