/*
 * Renders the basket's upsell row for lowered callers. renderUpsell runs the private Upsell
 * composable in the Composer it is given. Upsell reads the store config and the current section
 * style from composition locals and uses them to find the basket theme for the row title. It then
 * lays out a LazyRow of fixed-width vertical cells, each built by ProductCell with the basket cell
 * style.
 */
package basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lazylist.LocalSectionStyle
import app.lazylist.LocalVennConfig
import app.lazylist.ThemedLabel
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ProductState
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import com.lazyoaf.android.R

/**
 * The upsell row under the basket items: a titled horizontal list of the upsell products (vertical
 * cells of the basket's cell style that can be added to the basket or wishlist). Nothing is shown
 * when there are no upsell products.
 */
object BasketUpsellSection {

    /**
     * The changed and default bit masks are accepted for the lowered calling convention and
     * ignored; modifier is used exactly as given.
     */
    fun renderUpsell(
        modifier: Modifier,
        products: List<ProductState>,
        productCardProvider: ProductCellFactory,
        interactionListener: ProductInteractionListener,
        `$composer`: Composer,
        `$changed`: Int,
        `$default`: Int,
    ) = composeLowered(`$composer`) {
        Upsell(modifier, products, productCardProvider, interactionListener)
    }

    @Composable
    private fun Upsell(
        modifier: Modifier,
        products: List<ProductState>,
        productCardProvider: ProductCellFactory,
        interactionListener: ProductInteractionListener,
    ) {
        // Returning before anything is laid out means an empty list emits nothing at all, not even
        // the title.
        if (products.isEmpty()) return
        val config = LocalVennConfig.current
        // The theme is looked up by the current section's style name. With no entry, theme is null
        // and so is the title's label theme.
        val theme = config.themes[LocalSectionStyle.current.styleName]
        // Upsell cells allow basket and wishlist adds, but show no quantity picker and no tags.
        val options = ProductCardSupportedOptions(
            canAddToBasket = true,
            canAddToWishlist = true,
            canUpdateQuantity = false,
            shouldDisplayTags = false
        )
        Column(modifier) {
            ThemedLabel(text = stringResource(R.string.basket_upsell_title), theme = theme?.basketUpsell?.title)
            LazyRow {
                // Every cell is 160 dp wide. basketCellStyle is evaluated again for each item from
                // the same config, so all cells share one style.
                items(products) { product ->
                    ProductCell(
                        productCardProvider,
                        Orientation.VERTICAL,
                        basketCellStyle(config),
                        options,
                        product,
                        interactionListener,
                        Modifier.width(160.dp)
                    )
                }
            }
        }
    }
}
