/*
 * Renders one product as a card in a list or grid. At construction it picks a layout and applies
 * theme styling once; each bind then fills in the product's content. The constructor chooses the
 * layout from the row's span count, the forceGridStyle flag and the configured cell style string,
 * then applies fonts, sizes, colours, card background and corner-tag styling from the injected
 * StoreConfig. bind stores the product and options, then sets quick-add visibility, name, vendor,
 * price text, corner tags or tag chips, image and bookmark id. For public auctions it also starts
 * a once-a-second stream held in a CompositeDisposable, which is cleared on every rebind and on
 * detach. The quick-add listeners read the bound product, so bind must run before the cell can be
 * tapped.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.core.AnalyticsTracker
import app.callback.CaptureCallback
import app.category.ProductCellRowContext
import coil.load
import app.startscreen.applySchedulers
import app.startscreen.DensityUtils
import app.startscreen.dpToPx
import common.filterProductsImages
import app.config.BooleanFlags
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.dispatch.CallbackDispatcher
import app.checkout.isAuctionProduct
import app.checkout.isOutfitProduct
import app.checkout.isPublicAuction
import app.checkout.setAspectRatio
import app.checkout.setVisibleOrGone
import app.checkout.setVisibleOrInvisible
import app.checkout.setWidth
import formatting.applyBlur
import formatting.findDiscountPercentage
import formatting.strikeThrough
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_product_cell.view.*
import timber.log.Timber
import app.images.ImagePreferenceContext
import app.product.options.ProductCellOptions
import productcell.consumerPrice
import app.product.ProductsService
import basket.BasketRepository
import basket.addToBasket
import app.modular.product.ProductCellTagView
import unnamed.compareAtPriceFor
import unnamed.priceFor
import app.ui.util.AddToBasketResultHandler
import app.ui.util.BasketDialogListener
import app.ui.util.TypefaceProvider
import app.ui.util.VennColors
import util.applyBoldSpan
import util.loadImage
import app.ui.util.parseColorOrBlack
import app.ui.HiltProductCellView
import app.ui.ProductCellClickListener

import com.lazyoaf.android.R
import com.dorravex.library.product.Product
import com.dorravex.model.config.ProductCellTagConfig

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class ProductCellView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val forceGridStyle: Boolean
) : HiltProductCellView(context, null, defStyleAttr, defStyleRes) {
    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var typefaces: TypefaceProvider

    @Inject
    lateinit var priceColorUtils: VennColors

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var addToBasketViewUtil: AddToBasketResultHandler

    /**
     * Its spanCount decides list versus grid layout, whether a hidden original price keeps its
     * space, and the default margins in updateMargins.
     */
    @Inject
    lateinit var productCellRowContext: ProductCellRowContext

    /**
     * Chooses which currency's price and compare-at price are read from a variation.
     */
    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider

    @Inject
    lateinit var productsService: ProductsService

    /**
     * While isEnabled is false, the price and original-price text are blurred.
     */
    @Inject
    lateinit var customerApprovalService: BooleanFlags

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    lateinit var productCellConfig: ProductCellOptions

    /**
     * Assigned on each bind and read by the quick-add listeners at tap time, so a tap before the
     * first bind would throw for an uninitialized lateinit property.
     */
    lateinit var product: Product

    /**
     * Kept so that updateMargins can later replace the layout params set in init.
     */
    private lateinit var inflatedView: View

    /**
     * Holds only the auction countdown subscription; it is cleared on rebind and on detach.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * True only for a single-column row without forced grid style. For example, spanCount 1 with
     * forceGridStyle false gives the list layout, while spanCount 2, or forceGridStyle true, gives
     * a grid layout.
     */
    private var isListStyle: Boolean = productCellRowContext.spanCount == 1 && !forceGridStyle

    /**
     * Receives the product id when quick add cannot pick a single variation.
     */
    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var vennConfig: StoreConfig

    init {
        // single-column rows use the list layout, otherwise the configured grid cell style
        inflatedView = if (isListStyle) {
            View.inflate(context, R.layout.view_product_cell_list, null)
        } else if (vennConfig.infoConfig.productCellStyle == "reversedCentred") {
            View.inflate(context, R.layout.view_product_cell_reversed_centred, null)
        } else if (vennConfig.infoConfig.productCellStyle == "reversed") {
            View.inflate(context, R.layout.view_product_cell_reversed, null)
        } else if (vennConfig.infoConfig.productCellStyle == "reversedImage") {
            View.inflate(context, R.layout.view_product_cell_reversed_image, null)
        } else if (vennConfig.infoConfig.productCellStyle == "standardV2") {
            View.inflate(context, R.layout.view_product_cell_standard_v2, null)
        } else if (vennConfig.infoConfig.productCellStyle == "singleLinePrices") {
            View.inflate(context, R.layout.view_product_cell_single_line_prices, null)
        } else {
            View.inflate(context, R.layout.view_product_cell, null)
        }

        // Margins are set on the inflated child, not on this view. With 8dp on each side, two
        // neighbouring grid cards end up 16dp apart.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Full-bleed stores drop every margin, and list rows drop only the horizontal ones. For
        // example, a non-full-bleed list row gets 0 left and right and 8dp top and bottom.
        val margin = if (vennConfig.infoConfig.fullBleed || isListStyle) 0 else 8.dpToPx()
        val verticalMargin = if (vennConfig.infoConfig.fullBleed) 0 else 8.dpToPx()
        lp.setMargins(margin, verticalMargin, margin, verticalMargin)
        addView(inflatedView, lp)

        // Each nullable theme value that is null leaves the layout's own XML value in place.
        with(vennConfig.theme) {
            subtitleMaxLines?.let { subtitleTextView.maxLines = it }
            // Assigning textSize uses scaled-pixel units, the same unit the vendor size below sets
            // explicitly.
            subtitleTextSize?.let { subtitleTextView.textSize = it.toFloat() }
            subtitleColor?.let { subtitleTextView.setTextColor(it.hex.parseColorOrBlack()) }
            subtitleFont?.let {
                val font = typefaces.getTypefaceByName(it)
                if (font != null) {
                    subtitleTextView.typeface = font
                }
            }
            // Unlike the nullable settings around it, all-caps is always applied, so the theme
            // value always overrides the layout.
            subtitleAllCaps.let { subtitleTextView.isAllCaps = it }

            priceTextSize?.let { priceTextView.textSize = it.toFloat() }
            originalPriceTextSize?.let {
                // The singleLinePrices layout keeps its own original-price size, and further down
                // its own original-price font too.
                if (vennConfig.infoConfig.productCellStyle != "singleLinePrices") {
                    originalPriceTextView.textSize = it.toFloat()
                }
            }
        }

        // Both listeners read the product field when tapped, so they always act on the product
        // bound last.
        quickAdd.setOnClickListener { handleQuickAdd(product) }
        quickAddButton.setOnClickListener { handleQuickAdd(product) }

        // Card styling applies only to grid cells; list rows always get a plain white background.
        if (vennConfig.theme.hasCardStyle && !isListStyle) {
            clickableLayout.apply {
                val backgroundColor = context.getColor(R.color.white)
                // cardBackgroundColor is used as the stroke colour, while the fill is always
                // white. With no colour configured, the stroke is transparent.
                val outlineColor = vennConfig.theme.cardBackgroundColor?.hex?.parseColorOrBlack()
                    ?: context.getColor(R.color.transparent)
                // A null border width gives a zero-width stroke, and a null radius gives square
                // corners.
                val outlineWidth = vennConfig.theme.cardBorderWidth ?: 0
                val cornerRadius = vennConfig.theme.cardCornerRadius ?: 0

                val drawable = GradientDrawable().apply {
                    setColor(backgroundColor)
                    this.cornerRadius = cornerRadius.dpToPx().toFloat()
                    setStroke(outlineWidth.dpToPx(), outlineColor)
                }

                background = drawable
            }
        } else {
            clickableLayout.setBackgroundColor(context.getColor(R.color.white))
        }

        // The listener opens the product, and the card consumes taps, which keeps them from
        // reaching views behind the cell.
        clickableLayout.setOnClickListener(ProductCellClickListener(this, 2))

        // Only layouts other than standardV2 and singleLinePrices strike through the original
        // price. Those two mark the discount with a percentage instead, appended in bold or shown
        // in its own view.
        if (vennConfig.infoConfig.productCellStyle != "standardV2" && vennConfig.infoConfig.productCellStyle != "singleLinePrices") {
            originalPriceTextView.strikeThrough()
        }
        // The product image and the V2 corner-tag image get the same configured aspect ratio, so
        // both keep one shape.
        clickableLayout.setAspectRatio(R.id.imageView, vennConfig.infoConfig.imageAspectRatio)
        clickableLayout.setAspectRatio(R.id.cornerTagV2ImageView, vennConfig.infoConfig.imageAspectRatio)
        if (vennConfig.theme.imagePadding != null) {
            val padding = vennConfig.theme.imagePadding!!.toFloat().dpToPxInt()
            imageView.setPadding(padding, padding, padding, padding)
            cornerTagV2ImageView.setPadding(padding, padding, padding, padding)
        }
        // The new-product tag shares the sale colour; there is no separate setting for it.
        vennConfig.theme.onSaleTagColor?.let {
            onSaleCornerTag.setBackgroundColor(it.hex.parseColorOrBlack())
            newProductCornerTag.setBackgroundColor(it.hex.parseColorOrBlack())
        }
        vennConfig.theme.outOfStockTagColor?.let {
            outOfStockCornerTag.setBackgroundColor(it.hex.parseColorOrBlack())
        }
        vennConfig.theme.priceFont?.let {
            val font = typefaces.getTypefaceByName(it)
            if (font != null) {
                priceTextView.typeface = font
            }
        }
        if (vennConfig.infoConfig.productCellStyle != "singleLinePrices") {
            vennConfig.theme.originalPriceFont?.let {
                val font = typefaces.getTypefaceByName(it)
                if (font != null) {
                    originalPriceTextView.typeface = font
                }
            }
        }
        vennConfig.theme.vendorFont?.let {
            val font = typefaces.getTypefaceByName(it)
            if (font != null) {
                vendorTextView.typeface = font
            }
        }
        vennConfig.theme.vendorTextSize?.let {
            vendorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
        vennConfig.theme.vendorColor?.let {
            vendorTextView.setTextColor(it.hex.parseColorOrBlack())
        }
        vendorTextView.isVisible = vennConfig.infoConfig.showVendor
        // Only size and font are set here; which corner tag is visible is decided on each bind.
        onSaleCornerTag.setupCornerTag()
        newProductCornerTag.setupCornerTag()
        outOfStockCornerTag.setupCornerTag()
    }

    /**
     * Styles all three legacy corner tags the same way. The size is truncated to a whole number
     * first, so 11.7 becomes 11 sp.
     */
    private fun TextView.setupCornerTag() {
        vennConfig.theme.cornerTagTextSize?.let { setTextSize(it.toInt().toFloat()) }
        vennConfig.theme.cornerTagFont?.let {
            val font = typefaces.getTypefaceByName(it)
            if (font != null) {
                typeface = font
            }
        }
    }

    /**
     * Each tag is followed by an 8dp Space, so tags sit 8dp apart and the last one has 8dp after
     * it as well. Because this only appends, bind clears productCellTagLayout before adding tags.
     */
    fun addTagView(tag: ProductCellTagConfig) {
        ProductCellTagView(context).apply {
            setup(tag)
            this@ProductCellView.productCellTagLayout.addView(this)
        }
        val space = Space(context)
        productCellTagLayout.addView(space)
        space.setWidth(8.dpToPx())
    }

    fun bind(product: Product, productCellConfig: ProductCellOptions) {
        Timber.d("Binding product cell: ${product.id}, ${product.name}")
        this.product = product
        this.productCellConfig = productCellConfig

        // Quick add is offered only when the store and this cell both allow it, and the product is
        // neither tagged for exclusion nor an outfit. Both controls are hidden first, so a
        // recycled cell does not keep a visible quick-add from an earlier product.
        quickAdd.setVisibleOrGone(false)
        quickAddButton.setVisibleOrGone(false)
        if (vennConfig.infoConfig.quickAddEnabled
            && productCellConfig.displayQuickAdd
            && !product.hasConfiguredTag(vennConfig.storeInfo)
            && !product.isOutfitProduct(vennConfig)
        ) {
            // A quickAddType of null or "normal" shows the overlay quickAdd, "basketIconButton"
            // shows the icon button, and any other value shows neither.
            if (vennConfig.infoConfig.quickAddType == null || vennConfig.infoConfig.quickAddType == "normal") {
                quickAdd.setVisibleOrGone(true)
            } else if (vennConfig.infoConfig.quickAddType == "basketIconButton") {
                quickAddButton.setVisibleOrGone(true)
            }
        }

        // Used by the price branches; the tag section below works it out again for itself.
        val isSoldOut = product.isUnavailable(vennConfig.storeInfo)

        subtitleTextView.text = product.name
        vendorTextView.text = product.vendor


        // Prefers the cheapest in-stock variation, so a cheaper sold-out variation does not set
        // the shown price. Falls back to the cheapest overall when nothing is in stock.
        val variation = product.findCheapestInStockVariation() ?: product.findCheapestVariation()

        val showTagsOverImage = vennConfig.infoConfig.useLegacyCornerTags
                || vennConfig.infoConfig.productCellTags != null
                || vennConfig.infoConfig.cornerTagV2 != null

        // True only when no over-image tag system is configured. In that case a sold-out product
        // shows its state as price text instead of a tag.
        val setupTagsOverImage = !showTagsOverImage
        val productPrice = product.consumerPrice()

        // Reset because the outfit branch below hides the price, and a later bind on this view
        // must show it again.
        priceTextView.isInvisible = false
        // Hidden here and shown again only when a single-line discount is found further down.
        if (vennConfig.infoConfig.productCellStyle == "singleLinePrices") {
            percentageDiscountTextView.isVisible = false
        }
        // Branches are tried in order: a public auction with a positive consumer price, then
        // outfit products, then sold-out without over-image tags, then the chosen variation. An
        // auction whose consumer price is zero therefore skips the first branch and falls through
        // to the later ones.
        if (product.isPublicAuction() && productPrice != null && BigDecimal(productPrice) > BigDecimal.ZERO) {
            setPriceText(product)
        } else if (product.isOutfitProduct(vennConfig)) {
            priceTextView.isInvisible = true
            originalPriceTextView.isInvisible = true
        } else if (isSoldOut && setupTagsOverImage) {
            priceTextView.apply {
                // Hides the original price, because the sold-out text takes the price's place.
                updateOriginalPrice(false)
                setTextColor(vennConfig.theme.soldOutColor?.hex.parseColorOrBlack())
                text = context.getString(R.string.sold_out)
            }
        } else if (variation != null) {
            val price = variation.priceFor(currencySelectedService).toBigDecimal()
            // With no most-expensive variation, the bound falls back to zero, so the from prefix
            // never applies.
            val highestPrice = this.product.findMostExpensiveVariation()
                ?.priceFor(currencySelectedService)
                ?.toBigDecimal() ?: BigDecimal.ZERO
            val formattedPriceString = localFormat.formatPrice(price).let {
                // For example, with a cheapest price of 20 and a highest price of 35, and
                // showFromPrice set, the text is from_price wrapping the formatted 20. Equal
                // prices show the plain amount.
                if (vennConfig.infoConfig.showFromPrice && price < highestPrice) {
                    context.getString(R.string.from_price, it)
                } else {
                    it
                }
            }
            priceTextView.text = formattedPriceString
            priceColorUtils.primaryColor?.let {
                priceTextView.setTextColor(
                    it
                )
            }
            if (!customerApprovalService.isEnabled) {
                priceTextView.applyBlur()
            }

            // Original-price visibility follows isDiscounted, but its text is written only when a
            // positive compare-at price differs from the price.
            val isDiscounted = variation.isDiscounted()
            updateOriginalPrice(isDiscounted)
            val originalPrice =
                variation.compareAtPriceFor(currencySelectedService)?.let { BigDecimal(it) }
            // For example, price 20 with compare-at 25 writes the original price, while a
            // compare-at of 20, 0 or null leaves its text unchanged.
            if (originalPrice != null && originalPrice > 0.toBigDecimal() && originalPrice != price) {
                // The single-line layout colours the current price and the percentage with the
                // secondary colour and keeps the original price black. Other layouts colour only
                // the original price.
                if (vennConfig.infoConfig.productCellStyle == "singleLinePrices") {
                    priceColorUtils.secondaryColor?.let {
                        priceTextView.setTextColor(it)
                        percentageDiscountTextView.setTextColor(it)
                    }
                    originalPriceTextView.setTextColor(context.getColor(R.color.black))
                } else {
                    priceColorUtils.secondaryColor?.let { originalPriceTextView.setTextColor(it) }
                }
                var formattedOriginalPriceString =
                    SpannableString(localFormat.formatPrice(originalPrice))

                if (vennConfig.infoConfig.productCellStyle == "standardV2") {
                    // Appends text such as " | 20% OFF" to the formatted original price and bolds
                    // only that suffix; init did not strike through the original price for this
                    // layout.
                    val priceOffString = " | ${variation.findDiscountPercentage()}% OFF"
                    val fullString = formattedOriginalPriceString.toString() + priceOffString
                    formattedOriginalPriceString = SpannableString(fullString)
                    formattedOriginalPriceString.applyBoldSpan(priceOffString)
                }

                if (vennConfig.infoConfig.productCellStyle == "singleLinePrices") {
                    val percentageString = variation.findDiscountPercentage()
                    // Shows text such as "-20%" in the separate percentage view.
                    percentageDiscountTextView.text = "-$percentageString%"
                    percentageDiscountTextView.isVisible = true
                }

                originalPriceTextView.text = formattedOriginalPriceString
            }
        } else {
            // Logged rather than thrown, so bind goes on to set tags and the image while the price
            // views keep their previous text.
            Timber.e(RuntimeException("Product variation was null"))
        }

        // corner tags over the product image
        run {
            // Legacy mode hides all three tags first; showCornerTag then lets at most one appear,
            // with out-of-stock ahead of sale and sale ahead of new.
            if (vennConfig.infoConfig.useLegacyCornerTags) {
                outOfStockCornerTag.isGone = true
                onSaleCornerTag.isGone = true
                newProductCornerTag.isGone = true

                val isSoldOut = product.isUnavailable(vennConfig.storeInfo)
                // Unlike the price, sale status here is judged on the cheapest variation overall,
                // whether in stock or not.
                val variation = product.findCheapestVariation()

                if (isSoldOut) {
                    showCornerTag(outOfStockCornerTag)
                }

                if (variation?.isDiscounted() == true) {
                    showCornerTag(onSaleCornerTag)
                }

                val newProductTag = vennConfig.infoConfig.newProductTagText
                if (newProductTag != null && product.tagString.contains(newProductTag)) {
                    showCornerTag(newProductCornerTag)
                }
            } else if (vennConfig.infoConfig.cornerTagV2 != null
                || vennConfig.infoConfig.defaultCornerTagV2 != null || vennConfig.infoConfig.cornerTagsV2 != null
            ) {
                // V2 priority: first the unavailable image, then the default sale image when the
                // cheapest in-stock variation is discounted, then the first cornerTagsV2 entry
                // whose tag is on the product. With no match, the image stays invisible.
                val unavailableCornerTag = vennConfig.infoConfig.cornerTagV2
                cornerTagV2ImageView.isInvisible = true
                if (unavailableCornerTag != null && product.isUnavailable(vennConfig.storeInfo)) {
                    cornerTagV2ImageView.isVisible = true
                    cornerTagV2ImageView.load(unavailableCornerTag.imageUrl) { setParameter("width", "500") }
                } else {
                    val onSaleTagv2 = vennConfig.infoConfig.defaultCornerTagV2

                    if (onSaleTagv2 != null) {
                        val variation = product.findCheapestInStockVariation()
                        if (variation?.isDiscounted() == true) {
                            cornerTagV2ImageView.isVisible = true
                            cornerTagV2ImageView.load(onSaleTagv2.imageUrl) { setParameter("width", "500") }
                            return@run
                        }
                    }
                    val tagV2 = vennConfig.infoConfig.cornerTagsV2.orEmpty()
                        .firstOrNull { product.getTagList().contains(it.tag) } ?: return@run
                    cornerTagV2ImageView.isVisible = true
                    cornerTagV2ImageView.load(tagV2.imageUrl) { setParameter("width", "500") }
                }
            } else if (vennConfig.infoConfig.productCellTags != null) {
                // Cleared on every bind because addTagView only ever appends.
                productCellTagLayout.removeAllViews()

                val unavailableTag = vennConfig.infoConfig.productCellTags?.firstOrNull { it.type == "outOfStock" }

                val isSoldOut = product.isUnavailable(vennConfig.storeInfo)
                val variation = product.findCheapestVariation()

                // A sold-out grid cell shows only the out-of-stock tag. A list row carries on and
                // may add sale, auction or tag-matched tags after it.
                if (isSoldOut && unavailableTag != null) {
                    addTagView(unavailableTag)
                    if (!isListStyle) {
                        return@run
                    }
                }

                val isOnSale = variation?.isDiscounted() ?: false
                val isAuction = product.isAuctionProduct()

                // grid cells show a single tag, list rows show all matching tags
                for (tagConfig in vennConfig.infoConfig.productCellTags.orEmpty()) {
                    // One config entry can pass more than one of these checks. In a list row it is
                    // then added once per passing check, while a grid cell breaks at the first
                    // match.
                    if (tagConfig.type == "sale" && isOnSale) {
                        addTagView(tagConfig)
                        if (!isListStyle) {
                            break
                        }
                    }

                    if (tagConfig.type == "auction" && isAuction) {
                        addTagView(tagConfig)
                        if (!isListStyle) {
                            break
                        }
                    }

                    if (tagConfig.tag != null && product.tags.contains(tagConfig.tag)) {
                        addTagView(tagConfig)
                        if (!isListStyle) {
                            break
                        }
                    }
                }
            }
        }

        // Uses the first image that filterProductsImages keeps for the preference context, and
        // passes null when none remain.
        val imageUrl = product.filterProductsImages(imagePreferenceContext).firstOrNull()?.url
        imageView.loadImage(imageUrl, vennConfig.infoConfig.imageContentMode)
        bookmarkView.setProductId(product.id)

        // Drops any earlier auction subscription, so a rebound cell stops updating for the
        // previous product.
        compositeDisposable.clear()
        if (product.isPublicAuction()) {
            // ticks once a second; disposed when the view is detached
            val demo = Observable.interval(1, TimeUnit.SECONDS)
                .map(CaptureCallback(this, product))
                .distinctUntilChanged()
                .applySchedulers()
            val subscribe: Disposable = demo
                .subscribe(CallbackDispatcher(this), { error -> Timber.e(error) })
            compositeDisposable.add(subscribe)
        }
    }

    /**
     * Formats the product-level consumer price rather than a variation price; bind uses it for
     * public auctions. The same blur rule applies as for variation prices.
     */
    fun setPriceText(product: Product) {
        val productPrice = product.consumerPrice()
        priceTextView.text = localFormat.formatPrice(productPrice?.toBigDecimal())
        priceColorUtils.primaryColor?.let {
            priceTextView.setTextColor(
                it
            )
        }
        if (!customerApprovalService.isEnabled) {
            priceTextView.applyBlur()
        }
    }

    /**
     * A product with exactly one variation goes straight into the basket and the result is handed
     * to the result handler. Any other count, including zero, sends the product id to router.onUrl
     * instead.
     */
    fun handleQuickAdd(product: Product) {
        if (product.variations.size == 1) {
            val id = product.variations.first().variationId
            val result = basketRepository.addToBasket(product, id)
            addToBasketViewUtil.handleAddToBasketResult(result)
        } else {
            router.onUrl(product.id)
        }
    }

    /**
     * Arguments are in dp, and a null argument falls back to the default: 0 for a two-column
     * full-bleed store, otherwise 8dp. For example, updateMargins(4, null) in a non-full-bleed
     * store gives 4dp top and bottom and 8dp left and right.
     */
    fun updateMargins(vertical: Int?, horizontal: Int?) {
        val verticalMargin = if (productCellRowContext.spanCount == 2 && vennConfig.infoConfig.fullBleed) 0 else 8.dpToPx()
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val vertical = vertical?.dpToPx() ?: verticalMargin
        val horizontal = horizontal?.dpToPx() ?: verticalMargin
        lp.setMargins(horizontal, vertical, horizontal, vertical)
        inflatedView.layoutParams = lp
    }

    /**
     * Allows one visible legacy tag by priority: out-of-stock always shows, sale only if
     * out-of-stock is not visible, and new only if neither is. A tag already shown is never hidden
     * here, so callers must hide all three first and request them in priority order, as bind does.
     */
    fun showCornerTag(tag: TextView) {
        val isOutOfStockVisible = outOfStockCornerTag.visibility == View.VISIBLE
        val isOnSaleVisible = onSaleCornerTag.visibility == View.VISIBLE

        when (tag) {
            outOfStockCornerTag -> outOfStockCornerTag.isVisible = true
            onSaleCornerTag -> if (!isOutOfStockVisible) onSaleCornerTag.isVisible = true
            newProductCornerTag -> if (!isOutOfStockVisible && !isOnSaleVisible) newProductCornerTag.isVisible = true
        }
    }

    /**
     * Two-column rows use INVISIBLE, so the hidden original price keeps its space; other span
     * counts collapse it with GONE.
     */
    fun updateOriginalPrice(showPrice: Boolean) {
        if (productCellRowContext.spanCount == 2) {
            originalPriceTextView.setVisibleOrInvisible(showPrice)
        } else {
            originalPriceTextView.setVisibleOrGone(showPrice)
        }
        if (!customerApprovalService.isEnabled) {
            originalPriceTextView.applyBlur()
        }
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a later bind can start
        // the auction ticker again.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}
