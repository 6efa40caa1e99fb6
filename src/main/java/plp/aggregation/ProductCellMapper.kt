/*
 * Maps a catalog Product into the ProductState that a grid or list cell renders. createCell uses
 * the cheapest in-stock variation for price and discount, then fills in the flags, a cleaned
 * title, the preferred image, tags, options, variations and meta fields. Tag lookups go through
 * matchTags, which pairs the product's tags with tag configs from the theme. The orientation picks
 * the cell id and the theme map that supplies the additional tags. The mapper keeps no state
 * between calls.
 */
package plp.aggregation

import app.checkout.isAuctionProduct
import app.checkout.isOutfitProduct
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.bookmarks.BookmarkUtils
import app.product.options.DiscountState
import app.product.options.Orientation
import app.product.options.PreOrderState
import app.product.options.PriceState
import app.product.options.ProductMetaFieldState
import app.product.options.ProductOption
import app.product.options.ProductState
import app.product.options.ProductVariationState
import app.product.options.QuantityState
import app.product.options.TagState
import app.images.ImagePreferenceContext
import app.productdata.getAuctionData
import app.startscreen.DensityUtils
import app.ui.util.listOfAll
import com.dorravex.library.product.Product
import com.dorravex.model.config.ProductCellTagConfigV2
import java.math.BigDecimal
import java.util.Locale

class ProductCellMapper(
    private val vennConfig: StoreConfig,
    private val storeCurrencyProvider: StoreCurrencyProvider,
    private val priceFormatter: PriceFormatter,
    private val imagePreferenceContext: ImagePreferenceContext,
    private val attributeMapper: ProductAttributeMapper
) {

    fun createCell(
        product: Product,
        isInWishlist: Boolean,
        basketQuantity: QuantityState = QuantityState.Unknown,
        orientation: Orientation = Orientation.VERTICAL
    ): ProductState {
        // May be null, for example when no variation is in stock; the price then falls back to
        // zero and isOnSale to false.
        val itemVariation = product.findCheapestInStockVariation()

        // The branches are checked in order, so an auction product shows its auction data even if
        // it is also unavailable, and an auction with no data gets an empty string.
        val priceState = if (product.isAuctionProduct) {
            PriceState.Auction(product.getAuctionData() ?: "")
        } else if (product.isOutfitProduct(vennConfig) || product.isUnavailable(vennConfig.storeInfo)) {
            PriceState.NoPriceState
        } else {
            // A missing variation or price becomes zero, so the cell still shows a formatted zero
            // price rather than none.
            val current = itemVariation?.getCurrentPrice(storeCurrencyProvider)?.let { BigDecimal(it) }
                ?: BigDecimal.ZERO
            val formattedCurrent = priceFormatter.formatPrice(current)
            // A previous price counts only when it is strictly above the current one: previous 50
            // against current 40 gives Discounted, while 40 against 40 gives NoDiscount.
            val discountState =
                (itemVariation?.getPreviousPrice(storeCurrencyProvider)?.let { BigDecimal(it) }?.takeIf {
                    it > current
                }?.let { previous ->

                    val formattedPrevious = priceFormatter.formatPrice(previous)

                    // The percentage is computed by BookmarkUtils from the variation itself, not
                    // from the two prices compared above.
                    val discountPercentage =
                        BookmarkUtils.getDiscountPercentage(itemVariation)
                    DiscountState.Discounted(formattedPrevious, discountPercentage)
                }) ?: DiscountState.NoDiscount
            PriceState.OriginalPrice(formattedCurrent, discountState)
        }

        // Null when the config has no entry for the key; the theme lookups further down then yield
        // no additional tags.
        val productCellId =
            if (orientation == Orientation.VERTICAL)
                vennConfig.infoConfig.productCellIds["productGridCell"]
            else
                vennConfig.infoConfig.productCellIds["productListCell"]


        // isOnSale reads the variation's own flag, so auction and outfit cells can still be on
        // sale. isLowStock is always false here. The title drops
        // every vendor occurrence, then capitalizes each space-split word: "Acme Red Shirt" with
        // vendor "Acme" gives " Red Shirt", leading space kept.
        val state = ProductState(
            id = product.id,
            isAuction = product.isAuctionProduct,
            isOnSale = itemVariation?.hasDiscount() ?: false,
            isLowStock = false,
            isOutOfStock = product.isUnavailable(vennConfig.storeInfo),
            isNew = vennConfig.infoConfig.newProductTag?.let { product.tags.contains(it) } ?: false,
            isInWishlist = isInWishlist,
            brandName = product.vendor,
            productName = product.name.lowercase(Locale.UK).replace(product.vendor.lowercase(Locale.UK), "").split(" ").joinToString(" ", transform = Capitalize),
            currentPrice = priceState,
            paginationCursor = product.shopifyCursor,
            imageUrl = DensityUtils.filterImagesByPreference(
                product, imagePreferenceContext
            ).firstOrNull()?.url ?: "",
            productUrl = product.productUrl,
            imageOverlayTags = mutableListOf<TagState>().apply {
                // With no product list theme this is empty, so no status overlay tags are added
                // and matchTags adds none either.
                val cellTags =
                    vennConfig.theme.productListTheme?.cellTags ?: emptyList()
                if (product.isAuctionProduct) {
                    cellTags.firstOrNull { it.type.equals("auction", true) }?.let {
                        TagState(
                            label = it.title,
                            theme = it.labelStyle,
                            iconTheme = null
                        )
                    }?.let { add(it) }
                }
                // Only a priced, discounted cell gets the sale tag, so auction, outfit and
                // unavailable cells never show it even when isOnSale is true.
                if (priceState is PriceState.OriginalPrice && priceState.discountState is DiscountState.Discounted) {
                    cellTags.firstOrNull { it.type.equals("sale", true) }?.let {
                        TagState(
                            label = it.title,
                            theme = it.labelStyle,
                            iconTheme = null
                        )
                    }?.let { add(it) }
                }

                // Overlay order is auction, then sale, then out of stock, then the matched product
                // tags; each status type uses the first config whose type matches, ignoring case.
                if (product.isUnavailable(vennConfig.storeInfo)) {
                    cellTags.firstOrNull { it.type.equals("outofstock", true) }?.let {
                        TagState(
                            label = it.title,
                            theme = it.labelStyle,
                            iconTheme = null
                        )
                    }?.let { add(it) }
                }
                // Matched product tags are appended even if they repeat a status tag added above.
                addAll(
                    product.getTagList().matchTags(cellTags)
                )
            },
            basketQuantity = basketQuantity,
            handle = product.handle(),
            options = product.options.map {
                // Any option that has hex codes becomes a colour option with swatches; all others
                // keep only their name and values.
                if (it.hexCodes.isNotEmpty()) {
                    ProductOption.Color(
                        name = it.name,
                        values = it.values,
                        hexCodes = it.hexCodes
                    )
                } else {
                    ProductOption.Other(
                        name = it.name,
                        values = it.values
                    )
                }
            },
            variations = product.variations.mapNotNull { variation ->
                try {
                    ProductVariationState(
                        id = variation.variationId,
                        name = variation.variationName,
                        isInStock = variation.quantity > 0,
                        preOrderState = if (variation.isPreOrder) {
                            // Pre-order is supported only when the flag is set and the date is
                            // non-blank; a flagged variation with no date is treated as not
                            // supported.
                            variation.preOrderDate.takeIf { !it.isNullOrBlank() }
                                ?.let { preOrderDate ->
                                    PreOrderState.Supported(
                                        attributeMapper.formatToShopifyDate(preOrderDate)
                                    )
                                } ?: PreOrderState.NotSupported
                        } else {
                            PreOrderState.NotSupported
                        },
                        options = attributeMapper.mapAttributes(
                            listOfAll(
                                variation.option1,
                                variation.option2,
                                variation.option3
                            )
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    // If building one variation throws IllegalArgumentException, only that
                    // variation is dropped and the rest of the cell is still built.
                    null
                }
            },
            metaFields = product.metaFields?.let { metaFields ->
                metaFields.map { metaField ->
                    ProductMetaFieldState(
                        key = metaField.key,
                        value = metaField.value
                    )
                }
            } ?: emptyList(),
            relatedProductIds = product.relatedProducts,
            additionalTags = product.getTagList().matchTags(
                if (orientation == Orientation.VERTICAL) {
                    // Grid orientation reads the grid theme map and list orientation reads the
                    // list theme map; a missing cell id or theme gives an empty tag list.
                    vennConfig.theme.productGridCellThemes[productCellId]?.additionalCellTags
                        ?: emptyList()
                } else {
                    vennConfig.theme.productListCellThemes[productCellId]?.additionalCellTags
                        ?: emptyList()
                },
            )
        )
        return state
    }

    /**
     * For each product tag in order, the first config whose tag contains it, ignoring case,
     * becomes a TagState carrying the image theme. For example, product tag "sale" matches config
     * tag "Summer-Sale". Tags with no match add nothing, and a repeated product tag adds a
     * repeated TagState.
     */
    fun List<String>.matchTags(cellTagsConfig: List<ProductCellTagConfigV2>): List<TagState> {
        return mutableListOf<TagState>().apply {
            this@matchTags.forEach { tag ->
                cellTagsConfig.firstOrNull { it.tag?.contains(tag, true) == true }?.let {
                    TagState(
                        label = it.title,
                        theme = it.labelStyle,
                        iconTheme = it.imageTheme
                    )
                }?.let { add(it) }
            }
        }
    }
}
