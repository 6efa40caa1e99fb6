/*
 * Creates a horizontal product cell view. Its theme is the ThemeName whose key matches the
 * "basketListCell" entry in productCellThemes.
 */
package basket

import android.content.Context
import app.config.StoreConfig
import kotlin.jvm.internal.Lambda
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.productcell.ProductCellFactory

class CellViewFactory(
    val factory: ProductCellFactory,
    val config: ProductCardSupportedOptions,
    val themeProvider: StoreConfig,
) : Lambda<Any>(1),
    Function1<Context, Any> {

    override fun invoke(it: Context): Any {
        // If the map has no "basketListCell" entry, or no ThemeName key matches it, Hypatia is
        // used. Only the cell's view is returned.
        return factory.createCell(
            context = it,
            Orientation.HORIZONTAL,
            theme = ThemeName.values()
                .find { it.key == themeProvider.infoConfig.productCellThemes["basketListCell"] }
                ?: ThemeName.Hypatia,
            supportedOptions = config
        ).view
    }
}
