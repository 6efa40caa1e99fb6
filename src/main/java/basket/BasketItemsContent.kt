/*
 * Draws one basket row for the lazy list. The row is the product at the given index inside a card
 * that hosts its product cell, then a spacer sized from the list theme's cell spacing, then a
 * themed separator. It first records whether the item scope and the index changed, and reuses the
 * previous output when neither did and the composer is skipping.
 */
package basket

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.library.theme.ListTheme
import com.dorravex.library.theme.basket.BasketTheme
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.config.StoreConfig

class BasketItemsContent(
    private val items: List<ProductState>,
    private val spacing: Float,
    private val theme: BasketTheme?,
    private val productCardProvider: ProductCellFactory,
    private val productCardConfig: ProductCardSupportedOptions,
    private val themeConfig: StoreConfig,
    private val interactionListener: ProductInteractionListener
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {

        var `$changed` = `$changed`
        // When the scope bits are still zero, the composer is asked directly, and 4 (changed) or 2
        // (same) is recorded; the index bits below work the same way with 32 or 16.
        if (`$changed` and 0xe == 0) {
            `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        }
        if (`$changed` and 0x70 == 0) {
            `$changed` = `$changed` or if (`$composer`.changed(index)) 32 else 16
        }
        // Example: scope same (2), index same (16) and 0x80 make 0x92, which masks and xors to 0
        // and allows skipping; an index change (32 instead of 16) leaves 0x10 and forces the body
        // to run.
        if (`$changed` and 0x2db xor 0x92 != 0 || !`$composer`.skipping) {
            // The index must lie within items, otherwise the lookup throws
            // IndexOutOfBoundsException.
            val product = items[index]
            Card(
                null,
                null,
                0L,
                0L,
                spacing,
                composableLambda(
                    `$composer`,
                    -819892669,
                    true,
                    BasketListContent(
                        productCardProvider,
                        productCardConfig,
                        themeConfig,
                        product,
                        interactionListener
                    )
                ),
                `$composer`,
                1572864,
                31
            )
            val listTheme: ListTheme? = theme?.list
            // A missing theme, list theme or cell spacing yields a zero-height spacer; a cell
            // spacing of 8 gives an 8 dp gap.
            Spacer(Modifier.height(Dp(listTheme?.cellSpacing?.toFloat() ?: 0f)), `$composer`, 0)
            val separator: ListSeparatorTheme? = theme?.list?.separator
            ListSeparator(
                null,
                separator,
                `$composer`,
                64,
                1
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
