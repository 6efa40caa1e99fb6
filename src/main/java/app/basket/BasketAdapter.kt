/*
 * Binds a list of basket items to RecyclerView rows in one of three layouts chosen from store
 * configuration: a themed product cell, the original basket row (V1), or a second basket row
 * design (V2). onCreateViewHolder makes that choice from settingsProvider alone and ignores the
 * viewType argument, so every row in one adapter uses the same layout kind. onBindViewHolder
 * switches on the holder's ViewType and fills that layout from the item's product and selected
 * variation. Quantity changes made in a row's picker flow back to the basket through a
 * BasketQuantityListener or BasketQuantityListenerV2 created on each bind.
 */
package app.basket

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.BookmarkUtils
import app.checkout.inflateView
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.QuantityState
import app.product.options.ThemeName
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.startscreen.DensityUtils
import app.ui.util.applyBoldSpan
import app.ui.util.loadImage
import android.text.SpannableString
import com.lazyoaf.android.R
import com.lazyoaf.android.R.id as ViewIds
import com.dorravex.ui.basket.BasketItemView
import com.dorravex.ui.basket.BasketItemViewV2
import com.dorravex.ui.basket.BookmarkView
import com.dorravex.ui.basket.ProductVariationButton
import com.dorravex.ui.basket.QuantityPickerView
import plp.aggregation.ProductCellMapper
import basket.BasketItem2
import unnamed.originalPriceFor
import unnamed.priceFor
import java.math.BigDecimal

class BasketAdapter(
    private val settingsProvider: StoreConfig,
    private val itemFactory: ProductCellFactory,
    private val mapper: ProductCellMapper,
    private val interactionListener: ProductInteractionListener,
) : RecyclerView.Adapter<BasketItemViewHolder>() {

    /**
     * The rows to show, indexed by adapter position. Nothing in this class notifies RecyclerView
     * when a new list is assigned, so the caller has to trigger a refresh after replacing it.
     */
    var basketItems: List<BasketItem2> = emptyList()

    override fun getItemCount(): Int {
        return basketItems.size
    }

    /**
     * Reads the item at position, then fills whichever layout the holder was created with. In the
     * V1 and V2 branches views are found by id on every bind rather than cached, and click and
     * quantity listeners are set again so a recycled row acts on its new item.
     */
    override fun onBindViewHolder(holder: BasketItemViewHolder, position: Int) {
        val basketItem = basketItems[position]
        // Index of the final row. V1 and V2 compare position with it to hide the divider under the
        // last item; with 3 items, only position 2 has no divider.
        val lastItem = basketItems.lastIndex
        val dr = basketItem.product
        // The PLP branch hands the product to the mapper with the known quantity, variation id and
        // variation name, and the renderer draws the resulting cell with the shared interaction
        // listener.
        when (val viewHolderViewType = holder.viewType) {
            is BasketItemViewHolder.ViewType.PLP -> viewHolderViewType.view.bind(
                viewHolderViewType.mapper.createCell(
                    dr,
                    false,
                    QuantityState.Known(basketItem.quantity, basketItem.variationId, basketItem.variationConfig().variationName),
                ),
                viewHolderViewType.interactionListener
            )
            is BasketItemViewHolder.ViewType.V1 -> {

                val v1BasketItemView = viewHolderViewType.view.findViewById<BasketItemView>(ViewIds.basketItemView)
                v1BasketItemView.basketItem = basketItem

                // The wishlist control is only configured when the config enables it. The style
                // string then picks a text link ("text") or a bookmark icon ("icon"); any other
                // value leaves both views untouched.
                if(v1BasketItemView.vennConfig.infoConfig.showWishlistInBasket) {
                    //Define the selected option here.
                    val selectedOption = v1BasketItemView.vennConfig.infoConfig.wishlistButtonStyle
                    if (selectedOption=="text")
                    {
                        v1BasketItemView.findViewById<TextView>(ViewIds.addToWishlistTextView).setVisibleOrGone(v1BasketItemView.vennConfig.infoConfig.showWishlistInBasket)
                        v1BasketItemView.findViewById<TextView>(ViewIds.addToWishlistTextView).setOnClickListener {
                            // A tap adds the product id as a bookmark, passing null as the second
                            // argument, and confirms with a short toast.
                            v1BasketItemView.bookmarkRepository.addBookmark(basketItem.product.id, null)
                            Toast.makeText(v1BasketItemView.context, R.string.added_to_wishlist, Toast.LENGTH_SHORT).show()
                        }
                    } else if( selectedOption=="icon" ){
                        v1BasketItemView.findViewById<BookmarkView>(ViewIds.bookmarkView).setProductId(basketItem.product.id)
                        v1BasketItemView.findViewById<BookmarkView>(ViewIds.bookmarkView).setVisibleOrGone(v1BasketItemView.vennConfig.infoConfig.showWishlistInBasket)
                    }
                }

                v1BasketItemView.findViewById<TextView>(ViewIds.subtitleTextView).text =
                    basketItem.product.name

                val v1DataRecord = basketItem.product
                val v1VariationConfig = basketItem.variationConfig()

                // A tap on the row opens the product page through the view's router, using the
                // product captured for this bind.
                v1BasketItemView.findViewById<ConstraintLayout>(ViewIds.clickableLayout)
                    .setOnClickListener { v1BasketItemView.router.openProduct(v1DataRecord.id) }

                // priceFor gives the variation's price in the selected currency, which is wrapped
                // in a BigDecimal before being formatted for display.
                v1BasketItemView.findViewById<TextView>(ViewIds.priceTextView).text =
                    v1BasketItemView.localFormat.formatPrice(
                        BigDecimal(
                            v1VariationConfig.priceFor(
                                v1BasketItemView.currencySelectedService
                            )
                        )
                    )

                // Discounted variations get the secondary price colour and others get the primary
                // one. A null colour leaves the text colour unchanged.
                if (v1VariationConfig.hasDiscount()) {
                    val color: Int? = v1BasketItemView.priceColorUtils.getSecondaryColor()
                    if (color != null) {
                        v1BasketItemView.findViewById<TextView>(ViewIds.priceTextView).setTextColor(color)
                    }
                } else {
                    val color = v1BasketItemView.priceColorUtils.getPrimaryColor()
                    if (color != null) {
                        v1BasketItemView.findViewById<TextView>(ViewIds.priceTextView).setTextColor(color)
                    }
                }

                v1BasketItemView.findViewById<TextView>(ViewIds.variationTextView).text =
                    v1VariationConfig.variationName

                // Only the first image left after filtering by the view's image preference is
                // loaded. If the filtered list is empty, getOrNull returns null and the image view
                // is not updated.
                val selectedImageUri = DensityUtils.filterImagesByPreference(v1DataRecord, v1BasketItemView.imagePreferenceContext).getOrNull(0)
                selectedImageUri?.let { _ ->
                    val imageView = v1BasketItemView.findViewById<ImageView>(ViewIds.imageView)
                    loadImage(imageView, selectedImageUri.url, v1BasketItemView
                        .vennConfig.infoConfig.imageScaleType, 400)
                }

                val dividerView = v1BasketItemView.findViewById<View>(ViewIds.dividerView)
                dividerView.visibility = if (position == lastItem) View.GONE else View.VISIBLE

                // The picker is set up for the product, capped at the variation's quantity and
                // then given the basket quantity, in that order.
                v1BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).setupForProduct(v1DataRecord)
                v1BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).maxQuantity = v1VariationConfig.quantity
                v1BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).setQuantity(basketItem.quantity)

                // The low-stock note shows once the basket holds at least as many units as the
                // variation's quantity. A basket quantity of 3 against a variation quantity of 3
                // shows it; 2 against 5 hides it.
                val isInLowStock = basketItem.quantity >= v1VariationConfig.quantity
                val lowInStockTextView = v1BasketItemView.findViewById<TextView>(ViewIds.lowInStockTextView)
                lowInStockTextView.visibility = if (isInLowStock) View.VISIBLE else View.GONE
                // The listener is attached after the quantity is set and replaces any listener
                // left from an earlier bind, so picker changes update this row's product and
                // variation.
                v1BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).listener = BasketQuantityListener(
                    v1BasketItemView, dr, v1VariationConfig
                )
            }
            is BasketItemViewHolder.ViewType.V2 -> {
                // V2 rows match V1 for row clicks, the image, the divider, the quantity picker and
                // the low-stock note. They differ in that they always set the bookmark icon and
                // lay out prices differently.
                val v2BasketItemView = viewHolderViewType.view.findViewById<BasketItemViewV2>(ViewIds.basketItemView)
                v2BasketItemView.basketItem = basketItem
                v2BasketItemView.findViewById<BookmarkView>(ViewIds.bookmarkView).setProductId(basketItem.product.id)

                // Products with more than one variation put the variation name first, for example
                // "Red - Tee". Products with a single variation show only the name.
                v2BasketItemView.findViewById<TextView>(ViewIds.subtitleTextView).text =
                    if ((basketItem.product.variations.size > 1)) "${basketItem.variationConfig().variationName} - ${basketItem.product.name}" else basketItem.product.name

                val v2DataRecord = basketItem.product
                val v2VariationConfig = basketItem.variationConfig()

                v2BasketItemView.findViewById<ConstraintLayout>(ViewIds.clickableLayout)
                    .setOnClickListener { v2BasketItemView.router.openProduct(v2DataRecord.id) }

                // The same formatted price goes into both the regular and the sale price views;
                // the visibility rules below decide which one is seen.
                val priceText = v2BasketItemView.localFormat.formatPrice(
                    BigDecimal(
                        v2VariationConfig.priceFor(
                            v2BasketItemView.currencySelectedService
                        )
                    )
                )
                v2BasketItemView.findViewById<TextView>(ViewIds.priceTextView).text = priceText
                v2BasketItemView.findViewById<TextView>(ViewIds.salePriceTextView).text = priceText
                v2BasketItemView.findViewById<ProductVariationButton>(ViewIds.productVariationButton).setTitle(v2VariationConfig.variationName)

                val selectedImageUri = DensityUtils.filterImagesByPreference(v2DataRecord, v2BasketItemView.imagePreferenceContext).getOrNull(0)
                selectedImageUri?.let { _ ->
                    val imageView = v2BasketItemView.findViewById<ImageView>(ViewIds.imageView)
                    loadImage(imageView, selectedImageUri.url, v2BasketItemView
                        .vennConfig.infoConfig.imageScaleType, 400)
                }

                val dividerView = v2BasketItemView.findViewById<View>(ViewIds.dividerView)
                dividerView.visibility = if (position == lastItem) View.GONE else View.VISIBLE

                v2BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).setupForProduct(v2DataRecord)
                v2BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).maxQuantity = v2VariationConfig.quantity
                v2BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).setQuantity(basketItem.quantity)

                val isInLowStock = basketItem.quantity >= v2VariationConfig.quantity
                val lowInStockTextView = v2BasketItemView.findViewById<TextView>(ViewIds.lowInStockTextView)
                lowInStockTextView.visibility = if (isInLowStock) View.VISIBLE else View.GONE
                v2BasketItemView.findViewById<QuantityPickerView>(ViewIds.quantityView).listener = BasketQuantityListenerV2(
                    v2BasketItemView, dr, v2VariationConfig
                )

                // With a discount, the regular price becomes INVISIBLE so it keeps its space, and
                // the sale, original and discount views appear. Without one, the regular price
                // shows and the other three are GONE.
                v2BasketItemView.findViewById<TextView>(ViewIds.priceTextView).visibility = if (v2VariationConfig.hasDiscount()) View.INVISIBLE else View.VISIBLE
                v2BasketItemView.findViewById<TextView>(ViewIds.salePriceTextView).visibility = if (v2VariationConfig.hasDiscount()) View.VISIBLE else View.GONE
                v2BasketItemView.findViewById<TextView>(ViewIds.originalPriceTextView).visibility = if (v2VariationConfig.hasDiscount()) View.VISIBLE else View.GONE
                v2BasketItemView.findViewById<TextView>(ViewIds.discountAmountTextView).visibility = if (v2VariationConfig.hasDiscount()) View.VISIBLE else View.GONE
                if (v2VariationConfig.hasDiscount()){
                    // originalPriceFor can return null, in which case null is passed to
                    // formatPrice instead of a BigDecimal.
                    v2BasketItemView.findViewById<TextView>(ViewIds.originalPriceTextView).text =
                        v2BasketItemView.localFormat.formatPrice(
                            v2VariationConfig.originalPriceFor(
                                v2BasketItemView.currencySelectedService
                            )?.let { BigDecimal(it) })

                    // The percentage label is only filled when the theme asks for it and an
                    // original price exists. It puts BookmarkUtils' percentage into the
                    // percentage_off string and makes the text bold.
                    if (v2BasketItemView.vennConfig.theme.showDiscountPercentage && v2VariationConfig.originalPriceFor(v2BasketItemView.currencySelectedService) != null) {
                        val discountPercentage = BookmarkUtils.getDiscountPercentage(v2VariationConfig)
                        val text = v2BasketItemView.context.getString(R.string.percentage_off, discountPercentage)
                        val discountText = SpannableString(text)
                        applyBoldSpan(discountText, text)
                        v2BasketItemView.findViewById<TextView>(ViewIds.discountAmountTextView).text = discountText
                    }
                }
                // The null check means a V2 layout without a brandTextView id is skipped; when the
                // view is present it shows the product's vendor.
                val brandTextView = v2BasketItemView.findViewById<TextView>(ViewIds.brandTextView)
                if(brandTextView != null)
                {
                    brandTextView.text = dr.vendor
                }

            }
        }
    }

    /**
     * Chooses the layout from config only. If productCellThemes["basketListCell"] matches a
     * ThemeName key, a horizontal product cell is built. Otherwise V2 is used when
     * basketItemV2Enabled is true or basketItemStyle is anything but "standard", so "compact"
     * gives V2 even with the flag off. Any other case uses V1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemViewHolder {
        val viewV2Enabled = settingsProvider.infoConfig.basketItemV2Enabled || settingsProvider.infoConfig.basketItemStyle != "standard"
        val config = settingsProvider.infoConfig
        val selectedPLPDataHydrator = ThemeName.values().firstOrNull { it.key == config.productCellThemes["basketListCell"] }
        return if (selectedPLPDataHydrator != null) {
            // Card options come from the basket wishlist theme. Each missing flag counts as false,
            // and if the options are missing altogether, all four are off.
            val productCell = itemFactory.createView(
                parent.context,
                Orientation.HORIZONTAL,
                selectedPLPDataHydrator,
                settingsProvider.theme.basketWishlist?.tabConfig?.productCell?.options?.let { ProductCardSupportedOptions(it.isAddToBasketEnabled ?: false, it.isAddToWishlistEnabled ?: false, it.isQuantityPickerEnabled ?: false, it.isTagsEnabled ?: false) } ?: ProductCardSupportedOptions(false, false, false, false)
            )
            // For supporting customer themes we return a ViewType which uses a PLP Theme
            BasketItemViewHolder(
                BasketItemViewHolder.ViewType.PLP(
                    interactionListener,
                    mapper,
                    productCell
                )
            )
        } else {
            // Default case: check if it's V1 or V2
            val view = if (viewV2Enabled) {
                BasketItemViewHolder.ViewType.V2(
                    parent.inflateView(
                        R.layout.view_holder_basket_item_v2
                    )
                )
            } else {
                BasketItemViewHolder.ViewType.V1(
                    parent.inflateView(
                        R.layout.view_holder_basket_item
                    )
                )
            }
            BasketItemViewHolder(view)
        }
    }

}
