/*
 * Lays out the ready basket as a lazy column: one keyed row per product, followed by a single
 * upsell item at the end. Theme, card options, row spacing, background and padding all come from
 * the store config provided through LocalVennConfig, using the theme stored under the HYPATIA
 * style name. The call registers itself to be re-run on recomposition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package basket

import app.lazylist.LocalVennConfig
import app.lazylist.applyBackgroundWithDefaults
import app.lazylist.toPaddingValues
import app.ui.util.FontStyle
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.product.options.ProductCardSupportedOptions
import checkout.CheckoutState
import com.dorravex.library.theme.Padding

fun showBasketScreen(
    modifier: Modifier,
    basketState: CheckoutState.Ready,
    productCardProvider: ProductCellFactory,
    interactionListener: ProductInteractionListener,
    `$composer`: Composer,
    `$changed`: Int
) {
    val composer = `$composer`.startRestartGroup(-1774416335)
    val storeConfig = composer.consume(LocalVennConfig)
    val theme = composer.consume(LocalVennConfig).themes[FontStyle.HYPATIA.styleName]
    // Each option missing from the theme falls back on its own default. With no options at all,
    // the cards get add-to-basket off, wishlist on, quantity picker on and tags off.
    val productCardConfig = theme?.productCell?.options.run {
        ProductCardSupportedOptions(
            isAddToBasketEnabled = this?.isAddToBasketEnabled ?: false,
            isAddToWishlistEnabled = this?.isAddToWishlistEnabled ?: true,
            isQuantityPickerEnabled = this?.isQuantityPickerEnabled ?: true,
            isTagsEnabled = this?.isTagsEnabled ?: false
        )
    }

    // Items spacing
    val itemsSpacing = storeConfig.infoConfig.productCellThemes["basketListCell"]?.let { cellStyle ->
        storeConfig.theme.productCellThemes[cellStyle]?.elevation?.value?.let { Dp(it.toFloat()) }
    }?.value ?: 0f

    // Basket Theme
    val backgroundColor = theme?.list?.backgroundColor

    // Modifiers
    val finalModifier = modifier.applyBackgroundWithDefaults(backgroundColor)
    val padding: Padding? = theme?.list?.padding

    // Row spacing is resolved in two steps: the info config maps "basketListCell" to a cell style
    // name, and that style's elevation becomes the spacing. An elevation of 4 gives 4f, and any
    // missing link gives 0f.
    LazyColumn(
        finalModifier,
        null,
        toPaddingValues(padding),
        false,
        null,
        null,
        null,
        {
            val products = basketState.items
            // Keys come from each product's hashCode, so the products in one list need distinct
            // hash codes, because the lazy list requires unique keys.
            items(
                count = products.size,
                key = BasketItemKey(ItemKeyFunction, products),
                itemContent = composableLambdaInstance(
                    -985537599,
                    true,
                    BasketItemsContent(
                        products,
                        itemsSpacing,
                        theme,
                        productCardProvider,
                        productCardConfig,
                        storeConfig,
                        interactionListener
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // The upsell item has no key and always follows the products, even when the basket is
            // empty.
            item(
                key = null,
                content = composableLambdaInstance(
                    -985531106,
                    true,
                    BasketItemContent(basketState, productCardProvider, interactionListener, `$changed`)
                ) as @Composable LazyItemScope.() -> Unit
            )
        },
        composer,
        0,
        122
    )

    composer.endRestartGroup()?.updateScope { nextComposer, _ ->
        showBasketScreen(
            modifier,
            basketState,
            productCardProvider,
            interactionListener,
            nextComposer,
            `$changed` or 1
        )
    }
}
