/*
 * Builds the product detail UI from a ProductState.Ready snapshot and the ModuleFactory. The top
 * bar comes from renderScaffold; the list holds an optional outfit picker header, then one Android
 * view per module. Theme values are read from LocalVennConfig, which the caller must provide, as
 * PdpFragment does.
 */
package app.pdp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.config.StoreLinkGateway
import app.lazylist.LocalVennConfig
import app.lazylist.applyPadding
import app.module.ModuleFactory
import app.pdp.setup.ProductState

/**
 * Product detail screen.
 *
 * A Scaffold with the top bar and a LazyColumn of the product modules. When the
 * CTA is visible, the buy buttons are placed over the bottom of the content.
 */
@Composable
fun PdpScreen(
    pdpState : ProductState.Ready,
    buttonLinker : StoreLinkGateway,
    moduleFactory : ModuleFactory,
    onBackPressed: () -> Unit,
    onBuyNowClicked : () -> Unit,
    onAddToBagClicked : () -> Unit,
) {
    // Only the sticky CTA padding is read from this config.
    val config = LocalVennConfig.current
    // Remembered so the scroll position survives recompositions when the state changes.
    val lazyListState = rememberLazyListState()

    Scaffold(
        topBar = {
            renderScaffold(
                buttonLinker = buttonLinker,
                onBackPressed = onBackPressed
            )
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState
            ) {
                // Copied to a local value so the smart cast to Show can be used inside the item
                // lambda.
                val header = pdpState.outfitPickerState
                if (header is ProductState.OutfitPickerState.Show) {
                    item {
                        // AndroidView runs its factory only when the item's view is first created,
                        // so later changes to header.product at this position do not rebuild the
                        // view.
                        AndroidView(
                            factory = { context -> moduleFactory.createCustomViewWithProduct(context, header.product) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                // The key combines the product id with the position, so switching to another
                // product gives new keys and new module views.
                items(
                    count = pdpState.modules.size,
                    key = { index -> pdpState.product.id + index }
                ) { index ->
                    AndroidView(
                        factory = { context ->
                            moduleFactory.createModuleView(pdpState.modules[index].config, context)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // Drawn after the LazyColumn in the same Box, so the buttons sit on top of the list.
            if (pdpState.stickyCTAState is ProductState.StickyCtaState.Show) {
                // Null when the theme has no productPage or stickyCta; it is passed on to
                // applyPadding unchanged.
                val ctaPadding = config.theme.productPage?.stickyCta?.padding
                renderBuyButtons(
                    Modifier.align(Alignment.BottomCenter).applyPadding(ctaPadding),
                    pdpState,
                    onBuyNowClicked,
                    onAddToBagClicked
                )
            }
        }
    }
}
