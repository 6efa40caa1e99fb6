/*
 * Renders the empty-basket state as a lowered composable body. invoke runs Content in the caller's
 * Composer through composeLowered, and Content centres a ThemedLabel holding the basket_empty
 * string inside a full-size Box.
 */
package basket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lazylist.ThemedLabel
import com.dorravex.library.theme.basket.BasketTheme
import com.lazyoaf.android.R

/**
 * Content of an empty basket: the empty-basket message in the middle of the screen, styled by the
 * basket theme's emptyBasketMessage label theme.
 */
class BasketEmptyContent(
    private val theme: BasketTheme?
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The scope and changed arguments are not used; only the composer matters.
     */
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) = composeLowered(composer) { Content() }

    @Composable
    private fun Content() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A null basket theme gives a null label theme. fillMaxWidth false keeps the label at
            // its own width so the Box can centre it.
            ThemedLabel(
                text = stringResource(R.string.basket_empty),
                theme = theme?.emptyBasketMessage,
                fillMaxWidth = false,
            )
        }
    }
}
