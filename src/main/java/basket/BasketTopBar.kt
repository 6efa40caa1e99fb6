/*
 * Supplies the leading top-bar content: a back icon button, shown only when the theme defines no
 * leading navigation items. Its click opens the "back" link through the gateway. Otherwise nothing
 * is drawn.
 */
package basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import com.dorravex.library.theme.basket.BasketTheme
import com.dorravex.library.theme.navbar.NavigationBarOptionsItem
import app.config.StoreLinkGateway

class BasketTopBar(
    private val theme: BasketTheme?,
    private val buttonLinker: StoreLinkGateway
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$VennTopBar`: RowScope,
        `$composer`: Composer, `$changed`: Int
    ) {
        if (`$changed` and 0x51 xor 0x10 != 0 || !`$composer`.skipping) {
            // takeIf turns an empty list into null, so a missing list and an empty list both lead
            // to the back button.
            val navBarItems: List<NavigationBarOptionsItem>? = theme?.navigationBar?.options?.leading?.takeIf { it.isNotEmpty() }
            if (navBarItems == null) {
                `$composer`.startReplaceableGroup(-103213982)
                IconButton(
                    BackClickHandler(buttonLinker),
                    null,
                    false,
                    null,
                    BasketComposableSingletons.backIcon,
                    `$composer`,
                    0,
                    14
                )
                `$composer`.endReplaceableGroup()
            } else {
                // An empty keyed group still marks this branch, so the slot structure changes
                // cleanly when the theme switches between the two cases.
                `$composer`.startReplaceableGroup(-103213641)
                `$composer`.endReplaceableGroup()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
