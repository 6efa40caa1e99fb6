/*
 * Composes one basket list row by placing an AndroidView. CellViewFactory creates the cell view
 * and CellBinder binds the item and listener to it, so the three classes share the factory,
 * config, theme provider, item and listener given here.
 */
package basket

import androidx.compose.runtime.Composer
import app.config.StoreConfig
import kotlin.jvm.internal.Lambda
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener

class BasketListContent(
    val factory: ProductCellFactory,
    val config: ProductCardSupportedOptions,
    val themeProvider: StoreConfig,
    val item: ProductState,
    val binder: ProductInteractionListener,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips to the group end only when (changed and 0xb) equals 2 and the composer is
        // skipping. Otherwise it rebuilds both helper objects and places the view.
        if (((changed and 0xb) xor 2) != 0 || !composer.skipping) {
            AndroidView(
                CellViewFactory(
                    factory, config, themeProvider
                ),
                null,
                CellBinder(item, binder),
                composer,
                0,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
