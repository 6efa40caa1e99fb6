/*
 * Shows one bookmarked product as a card with a chosen variant. The layout is picked by theme
 * name, and text is styled from either the wishlist theme or the general store theme. Whenever the
 * bookmark repository emits, the card resolves one variant and sets price, stock, discount, brand
 * and button state from it. Clicks open the variant sheet, add the variant to the basket and drop
 * the bookmark, or toggle a restock alert. All Rx subscriptions go into one CompositeDisposable,
 * which is cleared when the view leaves the window.
 */
package com.dorravex.android.ui.bookmarks

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R
import com.dorravex.library.product.Product
import com.dorravex.library.product.ProductVariationConfig
import com.dorravex.model.config.BasketWishlistThemeConfig
import com.dorravex.ui.basket.ProductVariationButton
import app.homepage.AppNavigator
import app.homepage.FontTypefaceProvider
import app.images.ImagePreferenceContext
import app.productdata.getAuctionData
import java.math.BigDecimal
import javax.inject.Inject
import app.checkout.isOutfitProduct
import app.checkout.isPublicAuction
import app.checkout.setAspectRatio
import app.startscreen.applySchedulers
import app.startscreen.dpToPx
import app.bookmarks.BookmarkUtils
import app.bookmarks.InjectableFrameLayout
import app.bookmarks.RestockNotificationService
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import basket.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import unnamed.originalPriceFor
import unnamed.priceFor
import app.bookmarks2.BookmarkRepository
import app.ui.util.AddToBasketResultHandler
import app.ui.util.applyBoldSpan
import app.ui.util.parseColorOrBlack

/**
 * The init block reads injected lateinit fields such as vennConfig, so they must already be set
 * when this class's initializer runs, or the access throws UninitializedPropertyAccessException.
 */
class BookmarkWithVariationView(context: Context, attrs: AttributeSet?) : InjectableFrameLayout(context, attrs, 0, 0) {

    /**
     * Preferred variant. If it is null or matches no variation, getProductVariant falls back to an
     * in-stock variation and then to the first one. Setting it does not redraw the card; that
     * takes a repository emission or a direct bindVariant call.
     */
    var selectedVariantId: String? = null
    /**
     * While this is null, bindVariant, the click handlers and the notify-label logic all do
     * nothing product-specific.
     */
    var product: Product? = null
    @Inject lateinit var basketRepository: BasketRepository
    @Inject lateinit var restockNotificationsService: RestockNotificationService
    @Inject lateinit var localFormat: PriceFormatter
    @Inject lateinit var addToBasketViewUtil: AddToBasketResultHandler
    @Inject lateinit var currencySelectedService: StoreCurrencyProvider
    @Inject lateinit var imagePreferenceContext: ImagePreferenceContext
    @Inject lateinit var typefaces: FontTypefaceProvider
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var router: AppNavigator
    @Inject lateinit var bookmarkRepository: BookmarkRepository

    /**
     * Holds the recentBookmarks subscription made in init and every restock-toggle request.
     */
    val compositeDisposable = CompositeDisposable()

    init {
        // Views fetched below without ?. must exist in both layouts. Views fetched with ?.
        // (add-to-bag, notify text, variation button) may be missing from either one.
        val layoutId = if (vennConfig.infoConfig.themeName == "lebs") {
            R.layout.view_bookmark_with_variation_lebs
        } else {
            R.layout.view_bookmark_with_variation
        }
        // Inflating into this view is what makes the findViewById calls below able to find the
        // children.
        inflate(context, layoutId, this)
        
        // Apply theme styling from config
        vennConfig.theme.wishlistTheme?.let { theme ->
            setupWithNewTheme(theme)
        } ?: run {
            // Fallback styling when no wishlist theme is configured
            vennConfig.theme.priceFont?.let { font ->
                typefaces.getTypefaceByName(font)?.let { typeface ->
                    findViewById<TextView>(R.id.priceTextView).typeface = typeface
                    // The price typeface is shared by the price, original-price and discount views
                    // in this fallback path.
                    findViewById<TextView>(R.id.originalPriceTextView).typeface = typeface
                    findViewById<TextView>(R.id.discountAmountTextView).typeface = typeface
                }
            }
            
            // Unlike the wishlist-theme path, the size is truncated to an integer before use. For
            // example, 14.7 becomes 14f, which the textSize setter treats as sp.
            vennConfig.theme.priceSize?.let { size ->
                val sizeInSp = size.toInt().toFloat()
                findViewById<TextView>(R.id.priceTextView).textSize = sizeInSp
                findViewById<TextView>(R.id.originalPriceTextView).textSize = sizeInSp
                findViewById<TextView>(R.id.discountAmountTextView).textSize = sizeInSp
            }
            
            // The order matters here. priceColor is applied to all three views first, then
            // secondaryColor, if present, overrides it on the original-price and discount views.
            // Only the price view keeps priceColor in that case.
            vennConfig.theme.priceColor?.hex?.let { colorStr ->
                val color = parseColorOrBlack(colorStr)
                findViewById<TextView>(R.id.priceTextView).setTextColor(color)
                findViewById<TextView>(R.id.originalPriceTextView).setTextColor(color)
                findViewById<TextView>(R.id.discountAmountTextView).setTextColor(color)
            }
            
            vennConfig.theme.secondaryColor?.hex?.let { colorStr ->
                val color = parseColorOrBlack(colorStr)
                findViewById<TextView>(R.id.originalPriceTextView).setTextColor(color)
                findViewById<TextView>(R.id.discountAmountTextView).setTextColor(color)
            }
            
            vennConfig.theme.subtitleFont?.let { font ->
                typefaces.getTypefaceByName(font)?.let { typeface ->
                    findViewById<TextView>(R.id.subtitleTextView).typeface = typeface
                }
            }
            
            vennConfig.theme.subtitleSize?.let { size ->
                findViewById<TextView>(R.id.subtitleTextView).textSize = size.toInt().toFloat()
            }
            
            vennConfig.theme.subtitleColor?.hex?.let { colorStr ->
                findViewById<TextView>(R.id.subtitleTextView).setTextColor(parseColorOrBlack(colorStr))
            }
            
            // All-caps is always set in the fallback path, even to false, so it overrides whatever
            // the layout declares. The wishlist-theme path never touches it.
            findViewById<TextView>(R.id.subtitleTextView).isAllCaps = vennConfig.theme.subtitleAllCaps
        }
        
        // Both the card body and the variation button open the same variant sheet.
        findViewById<ConstraintLayout>(R.id.clickableLayout)
            .setOnClickListener { openVariantBottomSheet(it) }
        
        getAddToBagButton()
            ?.setOnClickListener { addVariantToBasketAndRemoveBookmark(it) }
        findViewById<TextView>(R.id.notifyMeTextView)
            ?.setOnClickListener { toggleRestockNotification(it) }
        // Sizes the image inside the constraint layout to the store-configured aspect ratio.
        findViewById<ConstraintLayout>(R.id.clickableLayout)
            .setAspectRatio(R.id.imageView, vennConfig.infoConfig.imageAspectRatio)
        BookmarkUtils.applyStrikeThrough(findViewById(R.id.originalPriceTextView))
        // Each emission triggers a full rebind, so changes to bookmarks elsewhere refresh this
        // card. The error handler is empty, so an error ends the stream silently, and later
        // rebinding only happens through direct bindVariant calls.
        bookmarkRepository.recentBookmarks.applySchedulers().subscribe(
            { bindVariant() },
            { }
        ).addTo(compositeDisposable)
        getProductVariationButton()?.setupUsingTagTheme(false)
        getProductVariationButton()?.setOnClickListener {
            openVariantBottomSheet(it)
        }
    }

    fun openVariantBottomSheet(v: View) {
        product?.id?.let {
            // Passes the resolved variant, which may be a fallback rather than selectedVariantId.
            // Does nothing when there is no product or product id.
            router.openBookmarkVariantSheet(it, getProductVariant()?.variationId, BookmarkVariantBottomSheetActivity.DialogType.dialogTypeBookmark) 
        }
    }

    /**
     * Adds quantity 1 of the resolved variant and hands the result stream to the shared handler.
     * It then toggles the bookmark for the same product and variant; because the card shows an
     * existing bookmark, the toggle removes it. The toggle does not wait for the basket result.
     */
    fun addVariantToBasketAndRemoveBookmark(v: View) {
        val variant = getProductVariant()
        val product = product
        if (product != null && variant != null) {
            val resultObservable = basketRepository.addItem(product, variant.variationId, 1)
            addToBasketViewUtil.handleAddToBasketResult(resultObservable)
            bookmarkRepository.toggleBookmark(product.id, getProductVariant()?.variationId)
        }
    }

    fun toggleRestockNotification(v: View) {
        val variant = getProductVariant()
        val product = product
        if (product != null && variant != null) {
            // The current state is read synchronously, and the opposite is requested.
            val hasNotification = restockNotificationsService.hasRestockNotification(product.id, variant.variationId)
            // INVISIBLE, not GONE, keeps the label's space, so the progress bar can take its place
            // without shifting the row.
            findViewById<TextView>(R.id.notifyMeTextView)?.visibility = View.INVISIBLE
            findViewById<ProgressBar>(R.id.notifyMeProgressBar)?.visibility = View.VISIBLE
            // Success and failure do the same thing: hide the spinner, then re-read the service's
            // state through updateNotifyMeState. The label therefore shows what the service
            // reports, not what was requested.
            restockNotificationsService.setRestockNotification(
                product.id,
                variant.variationId,
                !hasNotification
            ).applySchedulers().subscribe(
                {
                    findViewById<ProgressBar>(R.id.notifyMeProgressBar)?.visibility = View.GONE
                    updateNotifyMeState()
                },
                {
                    findViewById<ProgressBar>(R.id.notifyMeProgressBar)?.visibility = View.GONE
                    updateNotifyMeState()
                }
            ).addTo(compositeDisposable)
        }
    }

    private fun getAddToBagButton(): View? {
        return findViewById(R.id.addToBagButton)
    }

    /**
     * Resolution order: the variation whose id equals selectedVariantId; otherwise whatever
     * findInStockVariation returns; otherwise the first variation. For example, with variations [A
     * qty 0, B qty 3] and a selected id matching neither, the result comes from
     * findInStockVariation. It is null only when the product is null, or when nothing matches and
     * the list is empty.
     */
    private fun getProductVariant(): ProductVariationConfig? {
        return product?.let { safeProduct ->
            val selectedVariation = safeProduct.variations.firstOrNull { it.variationId == this.selectedVariantId }
                ?: safeProduct.findInStockVariation()
                ?: safeProduct.variations.getOrNull(0)
            selectedVariation
        }
    }

    private fun getProductVariationButton(): ProductVariationButton? {
        return findViewById(R.id.productVariationButton)
    }

    /**
     * Each text property is applied only when the theme sets it, so unset ones keep the layout's
     * values. Sizes here use the raw float without truncation.
     */
    private fun setupWithNewTheme(wishlistTheme: BasketWishlistThemeConfig) {
        
        val hasElevation = wishlistTheme.elevated ?: false
        // Elevation is always written: 2dp when elevated is true, and 0 when it is false or unset.
        findViewById<CardView>(R.id.cardView)?.elevation = if (hasElevation) dpToPx(2) else dpToPx(0)
        
        // Apply price text styling
        wishlistTheme.priceColor?.let { color ->
            findViewById<TextView>(R.id.priceTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        // Any typeface lookup that returns null leaves the current typeface in place.
        wishlistTheme.priceFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.priceTextView).typeface = it
            }
        }
        wishlistTheme.priceSize?.let { size ->
            findViewById<TextView>(R.id.priceTextView).textSize = size.toFloat()
        }
        
        // Apply sale price text styling
        wishlistTheme.salePriceColor?.let { color ->
            findViewById<TextView>(R.id.salePriceTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        wishlistTheme.salePriceFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.salePriceTextView).typeface = it
            }
        }
        wishlistTheme.salePriceSize?.let { size ->
            findViewById<TextView>(R.id.salePriceTextView).textSize = size.toFloat()
        }
        
        // Apply original price text styling
        wishlistTheme.originalPriceColor?.let { color ->
            findViewById<TextView>(R.id.originalPriceTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        wishlistTheme.originalPriceFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.originalPriceTextView).typeface = it
            }
        }
        wishlistTheme.originalPriceSize?.let { size ->
            findViewById<TextView>(R.id.originalPriceTextView).textSize = size.toFloat()
        }
        
        // Apply discount text styling
        wishlistTheme.discountColor?.let { color ->
            findViewById<TextView>(R.id.discountAmountTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        wishlistTheme.discountFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.discountAmountTextView).typeface = it
            }
        }
        wishlistTheme.discountSize?.let { size ->
            findViewById<TextView>(R.id.discountAmountTextView).textSize = size.toFloat()
        }
        
        // Apply brand text styling
        wishlistTheme.brandColor?.let { color ->
            findViewById<TextView>(R.id.brandTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        wishlistTheme.brandFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.brandTextView).typeface = it
            }
        }
        wishlistTheme.brandSize?.let { size ->
            findViewById<TextView>(R.id.brandTextView).textSize = size.toFloat()
        }
        
        // Apply subtitle text styling
        wishlistTheme.subtitleColor?.let { color ->
            findViewById<TextView>(R.id.subtitleTextView).setTextColor(parseColorOrBlack(color.hex))
        }
        wishlistTheme.subtitleFont?.let { font ->
            typefaces.getTypefaceByName(font)?.let {
                findViewById<TextView>(R.id.subtitleTextView).typeface = it
            }
        }
        wishlistTheme.subtitleSize?.let { size ->
            findViewById<TextView>(R.id.subtitleTextView).textSize = size.toFloat()
        }
    }

    /**
     * Does nothing when no variant resolves. Otherwise it sets every piece of card state from that
     * one variant, so repeated calls leave the same result.
     */
    fun bindVariant() {
        val variant = getProductVariant()
        if (variant != null) {
            // An option without a name gives an empty title rather than leaving the previous one.
            getProductVariationButton()?.setTitle(variant.option1?.name ?: "")
            // Quantity above zero counts as in stock. Zero or negative counts as out of stock.
            val isVariantInStock = variant.quantity > 0
            getProductVariationButton()?.setIsOutOfStock(!isVariantInStock)
            // Public auctions show the auction amount, formatted as a price, in both price views
            // instead of the variant price.
            if (product?.isPublicAuction == true) {
                val auctionPrice = localFormat.formatPrice(product?.getAuctionData()?.toBigDecimal())
                findViewById<TextView>(R.id.priceTextView).text = auctionPrice
                findViewById<TextView>(R.id.salePriceTextView).text = auctionPrice
            } else {
                // The price is taken in the currency from currencySelectedService. The same text
                // goes into both price views, and the visibility rules below decide which one
                // appears.
                val formattedMoney =
                    variant.priceFor(currencySelectedService).toBigDecimal()
                findViewById<TextView>(R.id.priceTextView).text =
                        this@BookmarkWithVariationView.localFormat.formatPrice(formattedMoney)
                findViewById<TextView>(R.id.salePriceTextView).text =
                        this@BookmarkWithVariationView.localFormat.formatPrice(formattedMoney)
            }
            // When the variant is in stock, the add-to-bag button shows unless the product has the
            // store's configured tag or is an outfit product. Otherwise updateNotifyMeState sets
            // the notify label and hides the button.
            if (variant.quantity > 0) {
                val shouldHideAddToBasketButton = product?.hasConfiguredTag(vennConfig.storeInfo) ?: false
                val isOutfitProduct = product?.isOutfitProduct(vennConfig) ?: false
                getAddToBagButton()?.visibility = if (!shouldHideAddToBasketButton && !isOutfitProduct) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.notifyMeTextView)?.visibility = View.INVISIBLE
            } else {
                updateNotifyMeState()
            }
            // The sale-price view appears only for out-of-stock variants that are not outfit
            // products. In stock it is INVISIBLE but keeps its space. Outfit products lose both
            // the sale price and the variation button entirely.
            product?.let { model ->
                findViewById<TextView>(R.id.salePriceTextView).visibility =
                        if (model.isOutfitProduct(vennConfig)) View.GONE else {
                            if (variant.quantity <= 0) View.VISIBLE else View.INVISIBLE
                        }
                getProductVariationButton()?.visibility = if (model.isOutfitProduct(vennConfig)) View.GONE else View.VISIBLE
            }
            // Example: quantity 0, not an outfit product. The price, original-price and discount
            // views are GONE, and the sale-price view is VISIBLE, so the price shows only through
            // the sale-price view.
            findViewById<TextView>(R.id.priceTextView).visibility = if (variant.quantity > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.originalPriceTextView).visibility = if (variant.quantity > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.discountAmountTextView).visibility = if (variant.quantity > 0) View.VISIBLE else View.GONE
            if (variant.quantity > 0) {
                // A missing original price is passed to formatPrice as null.
                findViewById<TextView>(R.id.originalPriceTextView).text =
                        this@BookmarkWithVariationView.localFormat.formatPrice(
                                variant.originalPriceFor(currencySelectedService)?.let { BigDecimal(it) }
                        )
                // The discount label is written only when discounts are enabled and an original
                // price exists. Otherwise the view keeps whatever text it already had.
                if (vennConfig.theme.showDiscount && variant.originalPriceFor(
                        currencySelectedService
                    ) != null) {
                    val discountPercentage = BookmarkUtils.getDiscountPercentage(variant)
                    val discountText =
                            context.getString(R.string.percentage_off, discountPercentage)
                    val discountSpannable = SpannableString(discountText)
                    // Bolds the discount text inside the formatted percentage-off string.
                    applyBoldSpan(discountSpannable, discountText)
                    findViewById<TextView>(R.id.discountAmountTextView).text = discountSpannable
                }
            }
            // A null or empty vendor leaves the brand view's current text unchanged.
            product?.vendor?.let { brand ->
                if (brand.isNotEmpty()) findViewById<TextView>(R.id.brandTextView)?.text =
                        brand
            }
        }
    }

    /**
     * Called for out-of-stock variants and after each restock toggle. Outside the disabled-restock
     * case, it always hides the add-to-bag button.
     */
    fun updateNotifyMeState() {
        // When restock is disabled, the notify text and the add-to-bag button are both hidden.
        if (!vennConfig.infoConfig.restockEnabled) {
            findViewById<TextView>(R.id.notifyMeTextView)?.visibility = View.INVISIBLE
            getAddToBagButton()?.visibility = View.INVISIBLE
            return
        }
        val variant = getProductVariant()
        val product = product
        // Without a product or variant the label text is left alone, but the visibility lines
        // below still run.
        if (product != null && variant != null) {
            if (restockNotificationsService.hasRestockNotification(product.id, variant.variationId)) {
                findViewById<TextView>(R.id.notifyMeTextView)?.setText(R.string.remove_notification)
            } else {
                findViewById<TextView>(R.id.notifyMeTextView)?.setText(R.string.notify_me)
            }
        }
        getAddToBagButton()?.visibility = View.INVISIBLE
        val isOutfitProduct = product?.isOutfitProduct(vennConfig) ?: false
        // Outfit products never show the notify option. All other products show it with the label
        // chosen above.
        findViewById<TextView>(R.id.notifyMeTextView)?.visibility = if (isOutfitProduct) View.GONE else View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Disposes every subscription, including the one from init. clear, unlike dispose, leaves
        // the container usable for later toggle requests.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}
