/*
 * Turns a ready product view into the product page's display state. It fetches the product again,
 * then combines it with the store config to work out a page type, the visible modules, the outfit
 * picker and the sticky call-to-action. The page type is computed first because module filtering
 * compares against its label. The fetched product only drives these decisions; the returned state
 * carries the product and selected variation from the incoming view state.
 */
package app.pdp.setup

import app.checkout.isOutfitProduct
import app.checkout.isPrivateAuction
import app.checkout.isPublicAuction
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.product.ProductRepository
import app.productview.state.ProductViewState
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TextStyle
import com.dorravex.model.config.ProductConditionType
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state, and each call to map repeats the product fetch.
 */
class PdpStateMapper(
    private val vennConfig: StoreConfig,
    private val productService: ProductRepository,
    private val dispatcherProvider: CoroutineScopeProvider,
) {

    // Convert ProductViewState to ProductState
    suspend fun map(ready: ProductViewState.Ready): ProductState {
        // Fetch product data
        val currentProduct = withContext(dispatcherProvider.dispatcher) {
            // Runs on the provider's dispatcher; awaitFirstOrNull takes the first emission, or
            // null if the stream completes empty, in which case the elvis returns NotFound before
            // any config is read.
            productService.fetchProduct(
                productId = ready.product.id,
            ).awaitFirstOrNull()
        } ?: return ProductState.NotFound

        // Only used later to decide the outfit picker state.
        val hasOutfit = currentProduct.isOutfitProduct(vennConfig = vennConfig)

        // Page type
        val storeInfo = vennConfig.storeInfo
        val tags = currentProduct.getTagList()
        val inventoryInfo = vennConfig.infoConfig
        // Branches are tried top to bottom and the first true one wins, so order is priority: a
        // public auction that also has the madeToOrder tag is PublicAuction, and a product passing
        // hasConfiguredTag is Preview even if also tagged griptape-offer.
        val pageType = when {
            currentProduct.isPublicAuction -> ProductState.PageType.PublicAuction
            currentProduct.isPrivateAuction -> ProductState.PageType.PrivateAuction
            tags.contains("madeToOrder") -> ProductState.PageType.MadeToOrder
            currentProduct.hasConfiguredTag(storeInfo) -> ProductState.PageType.Preview
            tags.contains("griptape-offer") -> ProductState.PageType.GripTapeOffer
            // The three status branches apply only when statusTagsEnabled is on; an in-stock
            // variation beats a closed or upcoming tag, and with the flag off such products fall
            // through to Product.
            inventoryInfo.statusTagsEnabled &&
                currentProduct.findInStockVariation() != null -> ProductState.PageType.Open

            inventoryInfo.statusTagsEnabled &&
                tags.contains("closed") -> ProductState.PageType.Closed

            inventoryInfo.statusTagsEnabled &&
                tags.contains("upcoming") -> ProductState.PageType.Upcoming

            else -> ProductState.PageType.Product
        }

        // Modules
        val modules: List<ProductState.ModuleState> = vennConfig.modules
            .mapNotNull { moduleConfig ->
                // Check visibilityRule
                val isVisible = when (moduleConfig.visibilityRule) {
                    "outOfStockVariation" -> {
                        // True when at least one variation has quantity exactly zero; a product
                        // with no variations gives false and hides the module.
                        currentProduct.variations.any { it.quantity == 0 }
                    }

                    "outOfStock" -> currentProduct.isUnavailable(storeInfo)
                    "relatedCategoryRequired" -> currentProduct.relatedCategory != null
                    "inStock" -> !currentProduct.isUnavailable(storeInfo)
                    // A module with no rule, or a rule not listed here, stays visible.
                    null -> true
                    else -> true
                }

                // Check pageTypes filter
                val matchesPageType = moduleConfig.pageTypes.isNullOrEmpty() ||
                    (moduleConfig.pageTypes?.contains(pageType.label) == true)

                // Check productConditions
                val matchesConditions = moduleConfig.productConditions
                    .all { condition ->
                        when (condition.type) {
                            // Every condition must hold, so an empty condition list matches any
                            // product; a TAG condition needs its value to appear exactly in the
                            // tag list.
                            ProductConditionType.TAG ->
                                tags.contains(condition.value)

                            // Conditions of unknown type never filter a module out.
                            ProductConditionType.Unknown -> true
                        }
                    }

                // A module must pass all three checks, e.g. pageTypes of ["preview", "open"] keeps
                // it only on Preview or Open pages, while null or empty pageTypes match any page.
                // Survivors keep their config order.
                if (isVisible && matchesPageType && matchesConditions) {
                    ProductState.ModuleState(moduleConfig.type, moduleConfig)
                } else {
                    null
                }
            }
        // Outfit picker
        val outfitPickerState = if (hasOutfit) {
            // The picker gets the freshly fetched product, not the view-state product that goes
            // into Ready.
            ProductState.OutfitPickerState.Show(product = currentProduct)
        } else {
            ProductState.OutfitPickerState.Hidden
        }
        // sticky cta
        val productPage = vennConfig.theme.productPage
        val buyNowTheme = productPage?.stickyCta?.buyNow
        val addToBasketTheme = productPage?.stickyCta?.addToBasket

        // Explicit stickyCta themes take precedence: if either is set, the else branch passes both
        // through unchanged, so one of them may be null.
        val stickyCtaState = if (addToBasketTheme == null && buyNowTheme == null) {
            // With no explicit themes, this flag decides between hiding the bar and building both
            // themes from the flat productPage button fields.
            if (inventoryInfo.stickyCtaThemeEnabled) {
                ProductState.StickyCtaState.Show(
                    buyNowTheme = productPage?.let {
                        // Missing fields fall back to the regular font, size 0, no capitalisation,
                        // a zero-width border with radius 0 and the fixed fallback colour for
                        // text, border and background; padding is always zero. If productPage is
                        // null, both themes are null while the bar is still shown.
                        LabelTheme(
                            textAlignment = LabelAlignment.Center,
                            textStyle = TextStyle(
                                fontStyle = it.buyNowButtonFontType ?: "regular",
                                fontSize = it.buyNowButtonFontSize ?: 0,
                                textColor = it.buyNowButtonTitleColor?.hex ?: "#00FFFFFF",
                                capitalise = it.buyNowButtonCapitalized ?: false,
                                textDecoration = null,
                            ),
                            padding = Padding(
                                top = 0,
                                bottom = 0,
                                left = 0,
                                right = 0,
                            ),
                            borderStyle = BorderStyle(
                                cornerRadius = it.buyNowButtonCornerRadius ?: 0,
                                color = it.buyNowButtonBorderColor?.hex ?: "#00FFFFFF",
                                width = it.buyNowButtonBorderWidth ?: 0,
                            ),
                            backgroundColor = it.buyNowButtonColor?.hex ?: "#00FFFFFF",
                        )
                    },
                    addToBagTheme = productPage?.let {
                        // Same fallbacks as the buy-now theme, read from the addToBasket fields.
                        LabelTheme(
                            textAlignment = LabelAlignment.Center,
                            textStyle = TextStyle(
                                fontStyle = it.addToBasketButtonFontType ?: "regular",
                                fontSize = it.addToBasketButtonFontSize ?: 0,
                                textColor = it.addToBasketButtonTitleColor?.hex ?: "#00FFFFFF",
                                capitalise = it.addToBasketButtonCapitalized ?: false,
                                textDecoration = null,
                            ),
                            padding = Padding(
                                top = 0,
                                bottom = 0,
                                left = 0,
                                right = 0,
                            ),
                            borderStyle = BorderStyle(
                                cornerRadius = it.addToBasketButtonCornerRadius ?: 0,
                                color = it.addToBasketButtonBorderColor?.hex ?: "#00FFFFFF",
                                width = it.addToBasketButtonBorderWidth ?: 0,
                            ),
                            backgroundColor = it.addToBasketButtonColor?.hex ?: "#00FFFFFF",
                        )
                    },
                )
            } else {
                ProductState.StickyCtaState.Hidden
            }
        } else {
            ProductState.StickyCtaState.Show(
                buyNowTheme = buyNowTheme,
                addToBagTheme = addToBasketTheme,
            )
        }

        // Only the page type, modules and the two UI states come from this mapping; product and
        // selected variant are copied from the input.
        return ProductState.Ready(
            product = ready.product,
            selectedVariant = ready.selectedVariation,
            pageType = pageType,
            modules = modules,
            outfitPickerState = outfitPickerState,
            stickyCTAState = stickyCtaState,
        )
    }
}
