/*
 * Draws the top-bar title as a themed label holding the localized R.string.basket text, styled by
 * the navigation bar's title theme when one exists. With unchanged flags and a skipping composer,
 * the previous title is kept.
 */
package basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.lazyoaf.android.R
import com.dorravex.library.theme.basket.BasketTheme

class BasketTopBarTitle(
    private val theme: BasketTheme?
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$VennTopBar`: RowScope,
        `$composer`: Composer, `$changed`: Int
    ) {
        // Flags of 0x10 allow the skip, while setting bit 0 forces the title to redraw.
        if (`$changed` and 0x51 xor 0x10 != 0 || !`$composer`.skipping) {
            ThemedLabel(
                null,
                0,
                0,
                stringResource(R.string.basket, `$composer`),
                theme?.navigationBar?.title,
                null,
                null,
                null,
                false,
                `$composer`,
                100696128,
                231
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
