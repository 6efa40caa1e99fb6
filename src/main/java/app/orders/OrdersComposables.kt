package app.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lazyoaf.android.R
import com.dorravex.library.theme.ListCellTheme

@Composable
internal fun OrdersContent(
    state: ViewState,
    buttonLinker: StoreLinkGateway,
    onViewOrderClicked: (OrderState) -> Unit,
) {
    val theme = LocalOrdersTheme.current
    Scaffold(
        topBar = {
            LazyScaffold(
                navigationBarTheme = theme.navigationBar,
                buttonLinker = buttonLinker,
            ) {
                LazyScaffoldContent(theme)
            }
        },
    ) {
        // Anything other than Ready, including a state that failed, shows the spinner, so the list
        // only appears once the orders exist.
        if (state is ViewState.Ready) {
            VennLazyColumn(
                listTheme = theme.list,
                entries = state.orders.groupBy { it.status },
                itemContent = { data, cellTheme ->
                    OrderCard(data, cellTheme, onViewOrderClicked)
                },
                emptyContent = { EmptyOrders() },
            )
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
    // Each step wraps the previous modifier, so the order matters: padding first, then border,
    // shadow and background. With a null theme every step gets null and the shadow falls back to
    // 0.dp.
    var themeModifier = Modifier.applyPadding(theme?.padding)
    themeModifier = themeModifier.applyBorder(theme?.border)
    themeModifier =
        themeModifier
            .shadow(theme?.elevation?.value?.dp ?: 0.dp)
            .applyBackgroundWithDefaults(theme?.background)

    Column(modifier = themeModifier) {
        ThemedLabel(
            title = stringResource(
                R.string.order_card_order_status,
                order.status,
            ),
            theme = theme?.titleLabel,
        )

        ThemedLabel(
            title = stringResource(
                R.string.order_card_order_number,
                order.orderId,
            ),
            theme = theme?.subtitleLabel,
        )

        LazyRow {
            // Images are laid out lazily by index, so an order with no products gives an empty
            // row.
            items(order.products.size) { index ->
                ThemedImage(
                    url = order.products[index].imageUrl,
                    theme = theme?.image,
                )
            }
        }

        Row {
            ThemedLabel(
                title = stringResource(
                    id = R.string.order_card_order_total,
                    order.productsCount,
                    order.totalAmount,
                ),
                theme = theme?.footerLabel,
                fillMaxWidth = false,
            )

            // The weighted spacer takes the leftover width, pushing the theme labels to the right
            // edge; the footer label sets fillMaxWidth to false so it does not claim that space
            // first.
            Spacer(modifier = Modifier.weight(1f))

            theme?.labels?.let {
                // Every theme label opens the same order, whatever its text; a label with null
                // text renders an empty string but can still be clicked.
                it.forEach { labelTheme ->
                    ThemedLabel(
                        title = labelTheme.text ?: "",
                        theme = labelTheme,
                        onLabelClicked = { onOrderClicked(order) },
                        fillMaxWidth = false,
                    )
                }
            }
        }
    }
}
