/*
 * Acts as a function from a cell factory and an interaction listener to a ProductListAdapter. It
 * picks the card theme, the enabled card options and the item size from an optional cell config
 * and the host VProductRecommendations. cell, host and fullWidth are fixed at construction, and
 * the caller supplies the rest at invocation.
 */
package app.imagemodule

import android.view.ViewGroup
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.productlist.ProductListAdapter
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import com.dorravex.model.config.ProductListThemeProductCell

/**
 * Creates the product list adapter for the recommendations list
 */
class ProductCardFactory(
    private val cell: ProductListThemeProductCell?,
    private val host: VProductRecommendations,
    private val fullWidth: Boolean,
) : (ProductCellFactory, ProductInteractionListener) -> ProductListAdapter {
    override fun invoke(
        cardProvider: ProductCellFactory,
        listener: ProductInteractionListener
    ): ProductListAdapter {
        // The cell's own style wins; without one, the host's productGridCell style is used.
        val is_cell = cell?.style
            ?: host.vennConfig.infoConfig.cellStyles["productGridCell"]
        // A style matching no ThemeName key, or no style at all, falls back to Hypatia, so a style
        // of "unknown" gives Hypatia.
        val theme =
            is_cell?.let { cell -> ThemeName.values().firstOrNull { t -> t.key == cell } }
                ?: ThemeName.Hypatia

        // Unset flags default to add to basket and wishlist on, quantity picker off and tags on;
        // the same defaults apply when no cell config exists.
        val options = cell?.options?.let { cellOptions ->
            ProductCardSupportedOptions(
                cellOptions.isAddToBasketEnabled ?: true,
                cellOptions.isAddToWishlistEnabled ?: true,
                cellOptions.isQuantityPickerEnabled ?: false,
                cellOptions.isTagsEnabled ?: true
            )
        } ?: ProductCardSupportedOptions(true, true, canUpdateQuantity = false, true)

        // Each item fills the parent's height. Its width is MATCH_PARENT when fullWidth, otherwise
        // VProductRecommendations.DEFAULT_HEIGHT.
        return ProductListAdapter(
            cardProvider,
            Orientation.VERTICAL,
            listener,
            theme,
            ViewGroup.LayoutParams(
                if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else VProductRecommendations.DEFAULT_HEIGHT,
                ViewGroup.LayoutParams.MATCH_PARENT),
            options
        )
    }
}
