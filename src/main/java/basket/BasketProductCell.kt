/*
 * Picks the basket's product cell style from the store config and hosts a factory-made product
 * cell inside Compose. basketCellStyle compares the config's basketListCell entry with each
 * ThemeName key, so a missing or unknown entry yields Hypatia. ProductCell remembers the renderer
 * the ProductCellFactory creates, shows its view through AndroidView and binds it again to the
 * current product on every update.
 */
package basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.config.StoreConfig
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener

/**
 * The style of the basket's product cells, as CellViewFactory picks it for the rows: the
 * "basketListCell" entry, Hypatia by default.
 */
internal fun basketCellStyle(config: StoreConfig): ThemeName =
    ThemeName.values().firstOrNull { it.key == config.infoConfig.productCellThemes["basketListCell"] }
        ?: ThemeName.Hypatia

/**
 * A product cell made by the ProductCellFactory (view-based or Compose inside a view), created once
 * per style and bound to the current product state.
 */
@Composable
internal fun ProductCell(
    provider: ProductCellFactory,
    orientation: Orientation,
    style: ThemeName,
    options: ProductCardSupportedOptions,
    product: ProductState,
    interactionListener: ProductInteractionListener,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed only on style, orientation and options: a new product or listener reuses the same
    // renderer and view instead of creating another.
    val renderer = remember(style, orientation, options) {
        provider.createView(context, orientation, style, options)
    }
    // The factory hands AndroidView the renderer's existing view; update calls bind again whenever
    // product or interactionListener change.
    AndroidView(
        factory = { renderer.view },
        modifier = modifier,
        update = { renderer.bind(product, interactionListener) }
    )
}
