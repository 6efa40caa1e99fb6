/*
 * Lays out the Ready state as a vertically scrolling column with up to three blocks: products from
 * orders, recommended products and a no-results label. Each block is wrapped in AnimatedVisibility
 * tied to list emptiness, so blocks animate in and out as the lists change. The label appears only
 * when both lists are empty, which is also when the column centres its content. Colours come from
 * the Hypatia screen theme in LocalVennConfig, and each section gets its own listener from
 * ProductsFromOrdersListeners.
 */
package products.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.productcell.ProductCellFactory
import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.lazylist.applyBackgroundWithDefaults
import app.product.options.ThemeName
import com.lazyoaf.android.R
import ui.ProductsFromOrdersState

@Composable
fun render(
    modifier: Modifier = Modifier,
    state: ProductsFromOrdersState.Ready,
    cardProvider: ProductCellFactory,
    interactionListener: ProductsFromOrdersListeners,
) {
    // The lookup can return null when no theme is stored under the key, so every later use goes
    // through safe calls and passes null colours to applyBackgroundWithDefaults.
    val theme = LocalVennConfig.current.theme.screenThemes[ThemeName.Hypatia.key]
    Column(
        // The empty-state label is centred when there is nothing to list
        verticalArrangement = if (state.recommendedProducts.isEmpty() && state.productsFromOrders.isEmpty()) {
            Arrangement.Center
        } else {
            Arrangement.Top
        },
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .applyBackgroundWithDefaults(
                color = theme?.purchases?.backgroundColor,
            )
    ) {
        // Example: with no order items and two recommended items, this block hides, the
        // recommended block shows, and the column stays top-aligned.
        AnimatedVisibility(
            visible = state.productsFromOrders.isNotEmpty(),
        ) {
            ProductsFromOrdersSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .applyBackgroundWithDefaults(
                        color = theme?.purchases?.backgroundColor,
                    )
                    .padding(bottom = 24.dp),
                title = stringResource(id = R.string.products_from_orders_products_from_orders_title),
                state = state.productsFromOrders.map { it.product },
                theme = theme?.purchases,
                cardProvider = cardProvider,
                interactionListener = interactionListener.productsListener,
            )
        }
        AnimatedVisibility(
            visible = state.recommendedProducts.isNotEmpty(),
        ) {
            // The recommended section takes its background and theme from the recommended entry,
            // not the purchases entry.
            ProductsFromOrdersSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .applyBackgroundWithDefaults(
                        color = theme?.recommended?.backgroundColor,
                    )
                    .padding(bottom = 24.dp),
                title = stringResource(id = R.string.products_from_orders_recommended_products_title),
                state = state.recommendedProducts,
                theme = theme?.recommended,
                cardProvider = cardProvider,
                interactionListener = interactionListener.recommendedListener,
            )
        }
        // This condition matches the Center arrangement above, so the label sits alone in the
        // vertical middle.
        AnimatedVisibility(
            visible = state.recommendedProducts.isEmpty() && state.productsFromOrders.isEmpty(),
        ) {
            // The label reuses the purchases title styling.
            ThemedLabel(
                text = stringResource(id = R.string.no_results),
                theme = theme?.purchases?.title,
            )
        }
    }
}
