/*
 * Renders one order as a scaffold with order-specific top bar content and a lazy list body. The
 * body holds a status and address header, a products summary row, then one card per product. The
 * order theme is read once from the composition local and passed to every section. Product cards
 * are Android views created by the injected factory and bound to each product state together with
 * the action listener.
 */
package app.orders

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.config.StoreLinkGateway
import app.lazylist.LocalVennConfig
import app.lazylist.NavigationBarComposables
import app.lazylist.ThemedLabel
import app.lazylist.applyBorder
import app.lazylist.applyPadding
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductCellRenderer
import com.lazyoaf.android.R
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.orders.OrderTheme
import orders2.OrderState

@Composable
fun OrderScreen(
    order: OrderState,
    buttonLinker: StoreLinkGateway,
    productCardProvider: ProductCellFactory,
    interactionListener: ProductActionListener,
) {
    val theme = LocalOrderTheme.current

    Scaffold(
        topBar = {
            NavigationBarComposables.TopAppBar(
                theme = theme.navigationBar,
                buttonLinker = buttonLinker,
            ) {
                // Constructs the top bar content for this order and immediately invokes it,
                // passing the app bar's row scope.
                OrderTopBarContent(order = order, theme = theme)(this)
            }
        },
    ) {
        LazyColumn {
            // The header and summary are fixed single items placed before the product rows.
            item {
                AddressSection(order = order, theme = theme)
            }
            item {
                OrderSummary(order = order, theme = theme)
            }
            // Each product row is keyed by its position together with the product's hash code
            items(order.products.size, key = { "$it-${order.products[it].hashCode()}" }) { index ->
                ProductCard(
                    productState = order.products[index],
                    productCellFactory = productCardProvider,
                    interactionListener = interactionListener
                )
            }
        }
    }
}

@Composable
private fun OrderSummary(order: OrderState, theme: OrderTheme) {
    // Border and padding from the list title theme wrap the whole row, so the products label and
    // the total share one frame.
    Row(
        Modifier
            .applyBorder(theme.productList.title?.borderStyle)
            .applyPadding(theme.productList.title?.padding)
    ) {
        // The label's border style is replaced by a default BorderStyle() because the row already
        // applies the title border.
        ThemedLabel(
            text = stringResource(R.string.order_screen_products_label),
            theme = theme.productList.title?.copy(
                borderStyle = BorderStyle()
            ),
            fillMaxWidth = false,
        )

        // The weighted spacer takes the remaining width, which pushes the total label to the end
        // of the row.
        Spacer(Modifier.weight(1f))

        ThemedLabel(
            text = stringResource(
                R.string.order_card_order_total,
                order.productsCount,
                order.totalAmount
            ),
            theme = theme.productList.totalCost,
            fillMaxWidth = false,
        )
    }
}

@Composable
private fun AddressSection(order: OrderState, theme: OrderTheme) {
    // The address is shown only when the phone, both lines, postcode and city are all non-blank,
    // so a blank line2 alone hides it; the customer name is not required.
    val isAddressDetailsAvailable = order.address.run {
        !customerPhoneNumber.isBlank()
                && !line1.isBlank()
                && !line2.isBlank()
                && !postcode.isBlank()
                && !city.isBlank()
    }

    Column {
        // The status label is shown whether or not the address is.
        ThemedLabel(text = order.status.statusLabel(), theme = theme.header.orderStatus)

        if (isAddressDetailsAvailable) {
            // A blank customer name selects the format without a name, which takes the other five
            // fields in the same order.
            val addressText = if (order.address.customerName.isBlank()) {
                stringResource(
                    R.string.order_details_address_format_without_name,
                    order.address.customerPhoneNumber,
                    order.address.line1,
                    order.address.line2,
                    order.address.city,
                    order.address.postcode
                )
            } else {
                stringResource(
                    R.string.order_details_address_format,
                    order.address.customerName,
                    order.address.customerPhoneNumber,
                    order.address.line1,
                    order.address.line2,
                    order.address.city,
                    order.address.postcode
                )
            }

            ThemedLabel(text = addressText, theme = theme.header.deliveryAddress)
        }
    }
}

@Composable
private fun ProductCard(
    productState: ProductState,
    productCellFactory: ProductCellFactory,
    interactionListener: ProductActionListener,
) {
    val config = LocalVennConfig.current
    // The factory looks up the configured key for productListCell, finds the ThemeName with that
    // key, and builds a horizontal, display-only cell with basket, wishlist, quantity and tags all
    // disabled. If the key is missing or matches no ThemeName, a plain empty View is used instead.
    AndroidView(
        factory = { context ->
            val productCell = ThemeName.values()
                .firstOrNull { it.key == config.infoConfig.productCellThemes["productListCell"] }
                ?.let { themeName ->
                    productCellFactory.createView(
                        context,
                        Orientation.HORIZONTAL,
                        themeName,
                        ProductCardSupportedOptions(
                            canAddToBasket = false,
                            canAddToWishlist = false,
                            canUpdateQuantity = false,
                            shouldDisplayTags = false
                        )
                    )
                }?.let { returnResult ->
                    returnResult.view
                }
            productCell ?: View(context)
        },
        update = { view ->
            if (view is ProductCellRenderer) {
                // Runs after creation and on recomposition, rebinding the cell to the current
                // product; the fallback View is not a renderer, so it stays empty.
                view.bind(
                    productState = productState,
                    interactionListener = interactionListener
                )
            }
        }
    )
}
