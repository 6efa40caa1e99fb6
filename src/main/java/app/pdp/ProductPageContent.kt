package app.pdp

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import m1.h0_2
import state.PdpState

/**
 * Chooses what the product page shows for the current state value and wires its click handlers.
 */
class ProductPageContent(
    private val state: State<PdpState>,
    private val screen: PdpFragment,
    private val scope: h0_2
) {

    @Composable
    operator fun invoke() {
        when (val value = state.value) {
            is PdpState.Loading -> {
                Box(contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            is PdpState.Loaded -> {
                // This runs on every recomposition in the Loaded state, so the screen can be
                // tracked more than once.
                screen.analyticsService.trackScreen(
                    screenName = if (value.productKind is PdpState.ProductKind.OutfitBuilder) "outfit_builder" else "product",
                    screenClass = scope::class.java
                )

                PdpScreen(
                    viewState = value,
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
