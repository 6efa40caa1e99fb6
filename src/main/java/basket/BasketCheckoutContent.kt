/*
 * Draws the ready basket's content as a lowered composable body. invoke receives the caller's
 * Composer and runs the private Content composable inside it through composeLowered. Content lays
 * out a full-size Column whose only child is showBasketScreen, given the ready checkout state, the
 * product cell factory and the interaction listener. The price formatter, the three payment
 * callbacks and parentChanged are accepted but not stored, so only state, productCardProvider and
 * interactionListener reach the composition.
 */
package basket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.config.PriceFormatter
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import checkout.CheckoutState

/**
 * Content of a basket with items: the item list (showBasketScreen). The info bar below it with the
 * total and the payment buttons (BasketInfoBar in BasketInfoBarKt.kt) is outside the build (see
 * README): BasketPage still hands over the price format, the payment callbacks and its changed
 * bits, which only the info bar reads.
 */
@Suppress("UNUSED_PARAMETER")
class BasketCheckoutContent(
    localFormat: PriceFormatter,
    private val state: CheckoutState.Ready,
    onTabbyPayClicked: () -> Unit,
    onCheckoutClicked: () -> Unit,
    onGooglePayClicked: () -> Unit,
    parentChanged: Int,
    private val productCardProvider: ProductCellFactory,
    private val interactionListener: ProductInteractionListener,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The animation scope and the changed bits go unused; the body always runs in the composer it
     * is handed.
     */
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) = composeLowered(composer) { Content() }

    @Composable
    private fun Content() {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the list the Column's remaining height; currentComposer and 0 hand
            // the lowered call this composition's composer and no changed bits.
            showBasketScreen(
                Modifier.weight(1f),
                state,
                productCardProvider,
                interactionListener,
                currentComposer,
                0
            )
        }
    }
}
