/*
 * Renders the basket's upsell section as a full-width block built from the ready state's upsell
 * products, using the caller's product cell factory and interaction listener. When the change
 * flags report nothing new and the composer is skipping, the previous output is kept.
 */
package basket

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import checkout.CheckoutState
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener

class BasketItemContent(
    private val basketState: CheckoutState.Ready,
    private val productCardProvider: ProductCellFactory,
    private val interactionListener: ProductInteractionListener,
    private val `$changed`: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Example: flags of 0x10 give (0x10 and 0x51) xor 0x10 = 0, so a skipping composer skips
        // the body, while 0x11 gives 1 and forces it to run.
        if (`$changed` and 0x51 xor 0x10 != 0 || !`$composer`.skipping) {
            BasketUpsellSection.renderUpsell(
                Modifier.fillMaxWidth(),
                basketState.upsellProducts,
                productCardProvider,
                interactionListener,
                `$composer`,
                `$changed` and 0x380 or 0x1246,
                0
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
