/*
 * Shows the products-from-orders screen as a Scaffold with an optional themed top bar and a body
 * chosen by the screen state. The top bar comes from the Hypatia screen theme's navigation bar. A
 * Ready state goes to render with a listener built from the view model and that same state.
 * Loading shows a spinner, and any other state leaves the body empty. Back taps are passed
 * straight to onBackPressed.
 */
package products.orders.ui

import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.lazylist.applyBorder
import app.productcell.ProductCellFactory
import app.product.options.ThemeName
import app.ui.util.parseColorOrBlack
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import com.lazyoaf.android.R
import ui.ProductsFromOrdersState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The caller owns state and viewModel, so the screen only redraws what it is given and never loads
 * data itself.
 */
@Composable
fun ProductsFromOrdersScreen(
    modifier: Modifier = Modifier,
    viewModel: ProductsFromOrdersViewModel,
    state: ProductsFromOrdersState,
    cardProvider: ProductCellFactory,
    onBackPressed: () -> Unit,
) {
    // A missing Hypatia entry, or one without a navigationBar, makes the let below produce
    // nothing, so the Scaffold shows no top bar at all.
    val themeConfig = LocalVennConfig.current.theme.screenThemes[ThemeName.Hypatia.key]

    // The bar's elevation is 0, so only the themed border from applyBorder sets it apart from the
    // content.
    Scaffold(
        topBar = {
            themeConfig?.navigationBar?.let { navTheme ->
                TopAppBar(
                    modifier = Modifier.applyBorder(navTheme.border),
                    title = {
                        ThemedLabel(
                            text = stringResource(R.string.my_products),
                            theme = navTheme.title,
                        )
                    },
                    backgroundColor = Color(navTheme.backgroundColor.parseColorOrBlack()),
                    elevation = 0.dp,
                    navigationIcon = {
                        IconButton(onClick = { onBackPressed() }) {
                            // The icon takes the title text colour so it matches the label;
                            // unparseable colours become black, and so does a missing colour.
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = null,
                                tint = navTheme.title?.textStyle?.textColor?.let { Color(it.parseColorOrBlack()) }
                                    ?: Color.Black,
                            )
                        }
                    },
                )
            }

        },
    ) { contentPadding ->

        when (state) {
            is ProductsFromOrdersState.Ready -> {
                // A new ProductsFromOrdersListeners is built on each recomposition from the
                // current viewModel and the Ready state being drawn, so cell interactions are
                // paired with that exact state.
                render(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    cardProvider = cardProvider,
                    interactionListener = ProductsFromOrdersListeners(
                        viewModel = viewModel,
                        state = state
                    ),
                )
            }

            is ProductsFromOrdersState.Loading -> {
                // The spinner sits at the Box's default top-start position across the full width.
                Box(modifier = Modifier.fillMaxWidth()) { CircularProgressIndicator() }
            }

            else -> {

            }
        }
    }
}
