package app.basket2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.config.PriceFormatter
import app.config.StoreLinkGateway
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import basket.BasketPage
import checkout.CheckoutState

/**
 * BasketPage.showBasketPage as the fragment's composable content calls it. The page itself is
 * lowered (it takes the composer); its arguments stand in the same order: the heading flag shows
 * the top bar, and the three actions are its Tabby, checkout and Google Pay buttons.
 */
@Composable
fun BasketPage.showBasketPage(
    basketViewState: CheckoutState,
    productCardProvider: ProductCellFactory,
    localFormat: PriceFormatter,
    includePageHeading: Boolean,
    listener: ProductInteractionListener,
    buttonLinker: StoreLinkGateway,
    onCheckout: () -> Unit,
    onContinueShopping: () -> Unit,
    onNavigateToProduct: () -> Unit,
) = showBasketPage(
    basketViewState,
    productCardProvider,
    localFormat,
    includePageHeading,
    listener,
    buttonLinker,
    onCheckout,
    onContinueShopping,
    onNavigateToProduct,
    currentComposer,
    0
)
