package basket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.config.PriceFormatter
import app.lazylist.LocalSectionStyle
import app.lazylist.LocalVennConfig
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import checkout.CheckoutState

/**
 * Content of a basket with items: the item list (showBasketScreen) takes the height left above the
 * info bar with the total, the messages and the payment buttons (BasketInfoBar, themed by the
 * footer of the basket theme of the current section style, as BasketPage looks it up).
 */
class BasketCheckoutContent(
    private val localFormat: PriceFormatter,
    private val state: CheckoutState.Ready,
    private val onTabbyPayClicked: () -> Unit,
    private val onCheckoutClicked: () -> Unit,
    private val onGooglePayClicked: () -> Unit,
    private val `$changed`: Int,
    private val productCardProvider: ProductCellFactory,
    private val interactionListener: ProductInteractionListener,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override operator fun invoke(
        `$this$AnimatedVisibility`: AnimatedVisibilityScope,
        `$composer`: Composer,
        `%changed`: Int
    ) = composeLowered(`$composer`) { Content() }

    @Composable
    private fun Content() {
        val theme = LocalVennConfig.current.themes[LocalSectionStyle.current.styleName]
        Column(Modifier.fillMaxSize()) {
            showBasketScreen(
                Modifier.weight(1f),
                state,
                productCardProvider,
                interactionListener,
                currentComposer,
                0
            )
            BasketInfoBar(
                Modifier.fillMaxWidth(),
                localFormat,
                state,
                theme?.footer,
                onTabbyPayClicked,
                onCheckoutClicked,
                onGooglePayClicked,
                currentComposer,
                0,
                0
            )
        }
    }
}
