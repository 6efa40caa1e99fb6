/*
 * Renders the product page from observed state: a centred spinner while loading, the full
 * PdpScreen once ready with back, buy now and add to bag handlers bound to the fragment, and
 * nothing for any other state.
 */
package app.pdp

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import app.pdp.setup.ProductState

class ProductPageContent(
    private val state: State<ProductState>,
    private val screen: PdpFragment,
    private val scope: ComposeView
) {

    @Composable
    operator fun invoke() {
        when (val value = state.value) {
            is ProductState.Loading -> {
                Box(contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            is ProductState.Ready -> {
                // Called each time the Ready branch composes, logging outfit_builder when the
                // outfit picker is shown and product otherwise, along with the ComposeView's
                // class.
                screen.basketUtil.trackScreenView(
                    if (value.outfitPickerState is ProductState.OutfitPickerState.Show) "outfit_builder" else "product",
                    scope::class.java
                )

                PdpScreen(
                    pdpState = value,
                    moduleFactory = screen.moduleFactory,
                    buttonLinker = screen.buttonLinker,
                    onBackPressed = BackPressHandler(screen),
                    onBuyNowClicked = BuyNowClickHandler(screen),
                    onAddToBagClicked = AddToBagHandler(screen)
                )
            }

            else ->
                Unit
        }
    }
}
