/*
 * Builds one basket row by inflating one of three layouts chosen by store config, then styling its
 * price, subtitle, brand and wishlist views from the injected theme. The init block does all the
 * work once. It picks the layout, fixes the image aspect ratio and wires the variation button. It
 * then follows exactly one of two styling paths: setupWithNewTheme when a wishlist theme exists,
 * otherwise the flat theme keys. Within each path, later blocks overwrite earlier ones for the
 * same view, so the order of steps decides which setting wins, and the quantity picker rule
 * applies after either path.
 */
package com.dorravex.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.basket.BasketItemClickListener
import app.basket.BasketItemViewV2Base
import app.bookmarks.BookmarkUtils
import app.bookmarks2.BookmarkRepository
import basket.BasketItem2
import basket.BasketRepository
import app.checkout.setAspectRatio
import app.checkout.setVisibleOrGone
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.images.ImagePreferenceContext
import app.startscreen.dpToPx
import app.ui.util.BasketDialogListener
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.BasketWishlistThemeConfig
import javax.inject.Inject

class BasketItemViewV2(context: Context, attrs: AttributeSet? = null) : BasketItemViewV2Base(context, attrs, 0, 0) {
    @Inject
    lateinit var vennConfig: StoreConfig
    @Inject
    lateinit var currencySelectedService: StoreCurrencyProvider
    @Inject
    lateinit var localFormat: PriceFormatter
    @Inject
    lateinit var typefaces: TypefaceProvider
    @Inject
    lateinit var basketRepository: BasketRepository
    @Inject
    lateinit var router: BasketDialogListener
    @Inject
    lateinit var bookmarkRepository: BookmarkRepository
    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    lateinit var basketItem: BasketItem2

    /**
     * Injected fields are read here, so injection must have completed before this block runs,
     * since reading an unset lateinit property throws.
     */
    init {

        // Only the exact strings "v2Reversed" and "lebs" pick the alternate layouts; any other
        // value falls through to the default layout, and every later findViewById relies on the
        // chosen layout having the ids it looks up.
        if (vennConfig.infoConfig.basketLayout == "v2Reversed") {
            View.inflate(context, R.layout.view_basket_item_v2_reversed, this)
        } else if (vennConfig.infoConfig.basketLayout == "lebs") {
            View.inflate(context, R.layout.view_basket_item_v2_lebs, this)
        } else {
            View.inflate(context, R.layout.view_basket_item_v2, this)
        }
        // Constrain the image view to the configured aspect ratio
        findViewById<ConstraintLayout>(R.id.clickableLayout).setAspectRatio(
            findViewById<ImageView>(R.id.imageView).id,
            vennConfig.infoConfig.aspectRatio
        )

        findViewById<ProductVariationButton>(R.id.productVariationButton).setupUsingTagTheme(false)
        // Argument 0 here and 1 on the wishlist text give the two controls distinct
        // BasketItemClickListener instances.
        findViewById<ProductVariationButton>(R.id.productVariationButton).setOnClickListener(BasketItemClickListener(this, 0))

        // setupWithNewTheme returns Unit, which is non-null, so the run block executes only when
        // wishlistTheme is null and exactly one styling path runs.
        vennConfig.theme.wishlistTheme?.let { setupWithNewTheme(it) } ?: kotlin.run {
            if (!vennConfig.theme.disableStrikeThrough) {
                // Strike-through on the original price is optional on this path, while
                // setupWithNewTheme applies it unconditionally.
                BookmarkUtils.applyStrikeThrough(findViewById<TextView>(R.id.originalPriceTextView))
            }

            // Text style shows the clickable wishlist label and icon style shows the bookmark
            // view; with any other style, or showWishlist false, this code changes neither view's
            // visibility.
            if (vennConfig.infoConfig.showWishlist && vennConfig.infoConfig.wishlistStyle == "text") {
                // showWishlist is always true inside this branch, so the label is always made
                // visible here.
                setVisibleOrGone(findViewById<TextView>(R.id.addToWishlistTextView), vennConfig.infoConfig.showWishlist)
                findViewById<TextView>(R.id.addToWishlistTextView).setOnClickListener(
                    BasketItemClickListener(
                        this, 1
                    )
                )
            } else if (vennConfig.infoConfig.showWishlist && vennConfig.infoConfig.wishlistStyle == "icon") {
                findViewById<BookmarkView>(R.id.bookmarkView).visibility = View.VISIBLE
            }

            // priceTextView is styled again by the priceGroup blocks below, so a set
            // priceGroupFont, priceGroupSize or priceGroupColor replaces priceFont, priceSize or
            // priceColor.
            vennConfig.theme.priceFont?.let { fontName ->
                typefaces.getTypefaceByName(fontName)?.let { typeface ->
                    findViewById<TextView>(R.id.priceTextView).typeface = typeface
                }
            }

            // toInt drops any fraction before the size is set, so 14.7 becomes 14, and the Float
            // setter treats the value as sp.
            vennConfig.theme.priceSize?.let { size ->
                findViewById<TextView>(R.id.priceTextView).textSize = size.toInt().toFloat()
            }

            vennConfig.theme.priceColor?.hex?.let { colorHex ->
                findViewById<TextView>(R.id.priceTextView).setTextColor(colorHex.parseColorOrBlack())
            }

            vennConfig.theme.subtitleFont?.let { fontName ->
                typefaces.getTypefaceByName(fontName)?.let { typeface ->
                    findViewById<TextView>(R.id.subtitleTextView).typeface = typeface
                }
            }

            vennConfig.theme.subtitleSize?.let { size ->
                findViewById<TextView>(R.id.subtitleTextView).textSize = size.toInt().toFloat()
            }

            vennConfig.theme.subtitleColor?.hex?.let { colorHex ->
                findViewById<TextView>(R.id.subtitleTextView).setTextColor(colorHex.parseColorOrBlack())
            }


            vennConfig.theme.priceGroupFont?.let { fontName ->
                typefaces.getTypefaceByName(fontName)?.let { typeface ->
                    findViewById<TextView>(R.id.priceTextView).typeface = typeface
                    findViewById<TextView>(R.id.originalPriceTextView).typeface = typeface
                    findViewById<TextView>(R.id.discountAmountTextView).typeface = typeface
                }
            }

            vennConfig.theme.priceGroupSize?.let { size ->
                findViewById<TextView>(R.id.priceTextView).textSize = size.toInt().toFloat()
                findViewById<TextView>(R.id.originalPriceTextView).textSize = size.toInt().toFloat()
                findViewById<TextView>(R.id.discountAmountTextView).textSize = size.toInt().toFloat()
            }

            // For example, priceGroupColor blue with discountColor red leaves the price blue but
            // the original and discount amounts red, because the discount block runs after this
            // one.
            vennConfig.theme.priceGroupColor?.hex?.let { colorHex ->
                findViewById<TextView>(R.id.priceTextView).setTextColor(colorHex.parseColorOrBlack())
                findViewById<TextView>(R.id.originalPriceTextView).setTextColor(colorHex.parseColorOrBlack())
                findViewById<TextView>(R.id.discountAmountTextView).setTextColor(colorHex.parseColorOrBlack())
            }

            vennConfig.theme.discountColor?.hex?.let { colorHex ->
                findViewById<TextView>(R.id.originalPriceTextView).setTextColor(colorHex.parseColorOrBlack())
                findViewById<TextView>(R.id.discountAmountTextView).setTextColor(colorHex.parseColorOrBlack())
            }


            // These override keys run after subtitleFont, subtitleSize and subtitleColor, so each
            // one that is set replaces the matching subtitle setting.
            vennConfig.theme.subtitleOverrideFont?.let { fontName ->
                typefaces.getTypefaceByName(fontName)?.let { typeface ->
                    findViewById<TextView>(R.id.subtitleTextView).typeface = typeface
                }
            }

            vennConfig.theme.subtitleOverrideSize?.let { size ->
                findViewById<TextView>(R.id.subtitleTextView).textSize = size.toInt().toFloat()
            }

            vennConfig.theme.subtitleOverrideColor?.hex?.let { colorHex ->
                findViewById<TextView>(R.id.subtitleTextView).setTextColor(colorHex.parseColorOrBlack())
            }

            // Assigned unconditionally, so a false allCaps clears any all-caps set in the layout.
            findViewById<TextView>(R.id.subtitleTextView).isAllCaps = vennConfig.theme.allCaps
        }

        // Runs after either styling path; when the flag is false the picker keeps its layout
        // visibility.
        if (vennConfig.infoConfig.hideQuantityPicker) {
            findViewById<QuantityPickerView>(R.id.quantityView).visibility = View.GONE
        }
    }

    /**
     * Sizes on this path use toFloat without truncation, unlike the flat theme path, so 14.5 stays
     * 14.5.
     */
    private fun setupWithNewTheme(theme: BasketWishlistThemeConfig) {
        BookmarkUtils.applyStrikeThrough(findViewById<TextView>(R.id.originalPriceTextView))

        val elevated = theme.elevated ?: false
        // A missing elevated flag counts as false, giving 0 dp while true gives 2 dp, and the safe
        // call skips the assignment when the inflated layout has no cardView.
        findViewById<CardView>(R.id.cardView)?.elevation = (if (elevated) dpToPx(2) else dpToPx(0))

        theme.priceColor?.let {
            findViewById<TextView>(R.id.priceTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.priceFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.priceTextView).typeface = typeface
            }
        }

        theme.priceSize?.let {
            findViewById<TextView>(R.id.priceTextView).textSize = it.toFloat()
        }

        theme.salePriceColor?.let {
            findViewById<TextView>(R.id.salePriceTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.salePriceFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.salePriceTextView).typeface = typeface
            }
        }

        theme.salePriceSize?.let {
            findViewById<TextView>(R.id.salePriceTextView).textSize = it.toFloat()
        }

        theme.originalPriceColor?.let {
            findViewById<TextView>(R.id.originalPriceTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.originalPriceFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.originalPriceTextView).typeface = typeface
            }
        }

        theme.originalPriceSize?.let {
            findViewById<TextView>(R.id.originalPriceTextView).textSize = it.toFloat()
        }

        theme.discountColor?.let {
            findViewById<TextView>(R.id.discountAmountTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.discountFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.discountAmountTextView).typeface = typeface
            }
        }

        theme.discountSize?.let {
            findViewById<TextView>(R.id.discountAmountTextView).textSize = it.toFloat()
        }

        theme.brandColor?.let {
            findViewById<TextView>(R.id.brandTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.brandFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.brandTextView).typeface = typeface
            }
        }

        theme.brandSize?.let {
            // Replaces a fixed size with uniform autosizing from 1 up to brandSize in steps of 1,
            // with unit 2 being TypedValue.COMPLEX_UNIT_SP; toFloat().toInt() truncates, so 18.6
            // gives a maximum of 18.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                findViewById<TextView>(R.id.brandTextView), 1, it.toFloat().toInt(), 1, 2
            )
        }

        theme.subtitleColor?.let {
            findViewById<TextView>(R.id.subtitleTextView).setTextColor(it.hex.parseColorOrBlack())
        }

        theme.subtitleFont?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                findViewById<TextView>(R.id.subtitleTextView).typeface = typeface
            }
        }

        theme.subtitleSize?.let {
            findViewById<TextView>(R.id.subtitleTextView).textSize = it.toFloat()
        }

        // Hidden on this path, so the listener set on it in init is never reached by a tap.
        findViewById<ProductVariationButton>(R.id.productVariationButton).visibility = View.GONE
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
