/*
 * A product variation button that inflates its own layout, binds the child views by id and
 * restyles its title and background from configuration. setup stores a ModuleConfig, applies
 * typography, sizing, margins and the out-of-stock cross, then renders the unselected state.
 * setIsOutOfStock and setIsSelected share the isSelected, isOutOfStock and colorKey state and pick
 * one of three attribute sets, out of stock first, then selected, then default, before building
 * the background in createBackground. setupUsingTagTheme is a separate styling path that reads the
 * injected StoreConfig theme instead of the module config.
 */
package com.dorravex.ui.basket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings

import app.basket.ProductVariationButtonBase
import app.bookmarks.BookmarkUtils
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.startscreen.dpToPx
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack

import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewProductVariationButtonBinding
import com.dorravex.model.config.BorderType
import com.dorravex.model.config.ModuleConfig


import javax.inject.Inject

import timber.log.Timber

class ProductVariationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ProductVariationButtonBase(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Always assigned in init, because the binding block either returns a binding or throws.
     */
    lateinit var viewBinding: ViewProductVariationButtonBinding
    private var moduleConfig: ModuleConfig? = null
    /**
     * Stored even when no config is present yet, but setup resets it to false.
     */
    private var isSelected = false
    // Whether setIsSelected last selected the button (the variation selector reads it).
    val isButtonSelected: Boolean get() = isSelected
    /**
     * Starts true, so until setIsOutOfStock(false) is called the disabled style is rendered and
     * createBackground adds no ripple.
     */
    private var isOutOfStock = true
    /**
     * When non-null, this overrides the background colour in all three states of setIsSelected,
     * but setupUsingTagTheme ignores it.
     */
    var colorKey: String? = null

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var typefaces: TypefaceProvider

    init {
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root rather than this button.
        val view = LayoutInflater.from(context).inflate(R.layout.view_product_variation_button, this, false)
        addView(view)
        // Looks up each child in turn and sets missingId before each lookup, so a failure names
        // the first absent view; for example, if imageEnd is missing, missingId is R.id.imageEnd
        // at the throw.
        viewBinding = run {
            // id of the first child view that could not be found
            var missingId = R.id.buttonView
            val buttonView = ViewBindings.findChildViewById<Button>(view, R.id.buttonView)
            if (buttonView != null) {
                missingId = R.id.disabledOverlayImageView
                val disabledOverlayImageView =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.disabledOverlayImageView)
                if (disabledOverlayImageView != null) {
                    missingId = R.id.disabledOverlayImageViewLayout
                    val disabledOverlayImageViewLayout =
                        ViewBindings.findChildViewById<FrameLayout>(view, R.id.disabledOverlayImageViewLayout)
                    if (disabledOverlayImageViewLayout != null) {
                        missingId = R.id.imageEnd
                        val imageEnd = ViewBindings.findChildViewById<ImageView>(view, R.id.imageEnd)
                        if (imageEnd != null) {
                            missingId = R.id.imageStart
                            val imageStart = ViewBindings.findChildViewById<ImageView>(view, R.id.imageStart)
                            if (imageStart != null) {
                                missingId = R.id.productVariationButtonInnerLayout
                                val innerLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.productVariationButtonInnerLayout)
                                if (innerLayout != null) {
                                    // The root must be a ConstraintLayout or the cast throws; it
                                    // fills both the root and rootLayout slots of the binding.
                                    val rootLayout = view as ConstraintLayout
                                    missingId = R.id.titleTextView
                                    val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
                                    if (titleTextView != null) {
                                        missingId = R.id.underlayImageView
                                        val underlayImageView =
                                            ViewBindings.findChildViewById<ImageView>(view, R.id.underlayImageView)
                                        if (underlayImageView != null) {
                                            return@run ViewProductVariationButtonBinding(
                                                rootLayout,
                                                buttonView,
                                                disabledOverlayImageView,
                                                disabledOverlayImageViewLayout,
                                                imageEnd,
                                                imageStart,
                                                innerLayout,
                                                rootLayout,
                                                titleTextView,
                                                underlayImageView,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Forwards the listener to the inner Button, so it fires on taps on that Button rather than on
     * this frame.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        viewBinding.buttonView.setOnClickListener(listener)
    }

    /**
     * Calling setIsSelected with the current selection redraws the text colour and background for
     * the new stock state.
     */
    fun setIsOutOfStock(isOutOfStock: Boolean) {
        this.isOutOfStock = isOutOfStock
        viewBinding.disabledOverlayImageView.setVisibleOrGone(isOutOfStock)
        setIsSelected(isSelected)
    }

    /**
     * If no config has been set, only the flag is stored and nothing is redrawn.
     */
    fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        // moduleConfig stays null until setup runs.
        val attributes = moduleConfig?.attributes ?: run {
            Timber.d("Attributes was null")
            return
        }

        // Out of stock is checked first, so it wins over selected.
        if (isOutOfStock) {
            // The text colour changes only when the attribute is set, so a state without one keeps
            // whatever colour the previous state applied.
            attributes.disabledTextColor?.let { colorKey ->
                viewBinding.titleTextView.setTextColor(colorKey.hex.parseColorOrBlack())
            }
            // The colorKey field takes priority over the configured background colour. The
            // lambda's colorKey above is a separate config colour.
            viewBinding.buttonView.background = createBackground(
                backgroundColor = this.colorKey ?: attributes.disabledBackgroundColor?.hex,
                cornerRadius = attributes.disabledCornerRadius,
                borderWidth = attributes.disabledBorderWidth,
                borderColor = attributes.disabledBorderColor?.hex,
                borderType = attributes.disabledBorderType?.let(BookmarkUtils::toBorderType),
            )
        } else if (isSelected) {
            // Same pattern as the out-of-stock branch, using the selected attribute set.
            attributes.selectedTextColor?.let { colorKey ->
                viewBinding.titleTextView.setTextColor(colorKey.hex.parseColorOrBlack())
            }
            viewBinding.buttonView.background = createBackground(
                backgroundColor = this.colorKey ?: attributes.selectedBackgroundColor?.hex,
                cornerRadius = attributes.selectedCornerRadius,
                borderWidth = attributes.selectedBorderWidth,
                borderColor = attributes.selectedBorderColor?.hex,
                borderType = attributes.selectedBorderType?.let(BookmarkUtils::toBorderType),
            )
        } else {
            // Same pattern again, using the default attribute set.
            attributes.defaultTextColor?.let { colorKey ->
                viewBinding.titleTextView.setTextColor(colorKey.hex.parseColorOrBlack())
            }
            viewBinding.buttonView.background = createBackground(
                backgroundColor = this.colorKey ?: attributes.defaultBackgroundColor?.hex,
                cornerRadius = attributes.defaultCornerRadius,
                borderWidth = attributes.defaultBorderWidth,
                borderColor = attributes.defaultBorderColor?.hex,
                borderType = attributes.defaultBorderType?.let(BookmarkUtils::toBorderType),
            )
        }
    }

    /**
     * @param borderWidth in dp
     */
    private fun createBackground(
        backgroundColor: String?,
        cornerRadius: Int?,
        borderWidth: Float?,
        borderColor: String?,
        borderType: BorderType?,
    ): Drawable {
        // Builds the button background from optional style values, filling in defaults for any
        // that are missing. The shape depends on borderType, and a ripple is added only while the
        // button is in stock.
        val rippleColor = ColorStateList.valueOf(context.getColor(R.color.lightGrey))
        val contentDrawable = GradientDrawable()

        // Missing values fall back to a white fill, a 1 dp stroke and a black stroke.
        val fillColor = backgroundColor?.parseColorOrBlack() ?: context.getColor(R.color.white)
        val strokeWidth = borderWidth?.dpToPx() ?: 1.dpToPx()
        val strokeColor = borderColor?.parseColorOrBlack() ?: context.getColor(R.color.black)

        // A null border type is treated the same as Box.
        val drawableShape = if (borderType == null || borderType == BorderType.Box) {
            GradientDrawable().apply {
                setColor(fillColor)
                // The corner radius is used as a pixel value without dp conversion, and null gives
                // square corners.
                this.cornerRadius = cornerRadius?.toInt()?.toFloat() ?: 0f
                setStroke(strokeWidth, strokeColor)
            }
        } else {
            // Any other border type draws two layers: the bordered fill, with a ring in the fill
            // colour on top of it.
            val strokeDrawable = GradientDrawable().apply {
                setColor(fillColor)
                setStroke(strokeWidth, strokeColor)
            }
            // The ring is 5 dp wide and is painted in the fill colour, so it covers the bordered
            // layer wherever the two overlap.
            val ringWidth = 5.dpToPx()
            val innerDrawable = GradientDrawable().apply {
                // ring in the fill colour drawn over the bordered layer
                setStroke(ringWidth, fillColor)
            }
            LayerDrawable(arrayOf(strokeDrawable, innerDrawable)).apply {
                // Define how much space each layer should occupy
                val borderPadding = -2 * strokeWidth
                // Layer 1 is pushed below the bottom edge by twice the ring width and stays flush
                // on the other three sides.
                val ringPadding = -2 * ringWidth
                setLayerInset(
                    0,
                    borderPadding,
                    borderPadding,
                    borderPadding,
                    0
                )
                setLayerInset(
                    1,
                    0,
                    0,
                    0,
                    ringPadding
                )
            }
        }

        // The field is read at build time, so a background built while the button is out of stock
        // never gets touch feedback.
        return if (isOutOfStock) {
            drawableShape
        } else {
            RippleDrawable(rippleColor, drawableShape, null)
        }
    }

    /**
     * Sets only the text; the styling stays as it is.
     */
    fun setTitle(title: String) {
        viewBinding.titleTextView.text = title
    }

    /**
     * Must run before setIsSelected has any visible effect, because it supplies the attributes
     * that setIsSelected reads.
     */
    fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig
        val attributes = moduleConfig.attributes
        // Each attribute is applied only when present, so missing ones keep the layout's values. A
        // font whose name the provider does not resolve is skipped.
        attributes.isAllCaps?.let { isAllCaps ->
            viewBinding.titleTextView.isAllCaps = isAllCaps
        }
        attributes.fontName?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                viewBinding.titleTextView.typeface = typeface
            }
        }

        // The textSize setter treats the value as sp.
        attributes.fontSize?.let { fontSize ->
            viewBinding.titleTextView.textSize = fontSize.toFloat()
        }

        // Converted from dp and applied to the root layout, not to the Button.
        attributes.minimumWidth?.let { minimumWidth ->
            viewBinding.rootLayout.minWidth = minimumWidth.toFloat().dpToPx()
        }

        // The -2 values are WRAP_CONTENT. New params replace any the inner layout had from XML,
        // with the same margin on all four sides.
        attributes.variationMarginDp?.let { margins ->
            val layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                val intMargin = margins.toFloat().dpToPx()
                setMargins(intMargin, intMargin, intMargin, intMargin)
            }
            viewBinding.productVariationButtonInnerLayout.layoutParams = layoutParams
        }

        // Only the exact value "small" picks the small cross with 8 dp padding; any other value
        // uses the full cross, and that branch leaves the padding unchanged.
        attributes.outOfStockCrossSize?.let { crossSize ->
            if (crossSize == "small") {
                viewBinding.disabledOverlayImageView.setImageResource(R.drawable.out_of_stock_cross_small)
                viewBinding.disabledOverlayImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                viewBinding.disabledOverlayImageViewLayout.setPadding(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 8.dpToPx())
            } else {
                viewBinding.disabledOverlayImageView.setImageResource(R.drawable.out_of_stock_cross)
                viewBinding.disabledOverlayImageView.scaleType = ImageView.ScaleType.FIT_XY
            }

        }

        // Tints whichever cross image was set above.
        attributes.outOfStockCrossColor?.hex?.let { colorKey ->
            val color = colorKey.parseColorOrBlack()
            viewBinding.disabledOverlayImageView.imageTintList = ColorStateList.valueOf(color)
        }

        // Draws the unselected look with the new config, clearing any earlier selection.
        setIsSelected(false)
    }

    /**
     * Styles the button from the store theme with a Box border and ignores moduleConfig and
     * colorKey. It does not update isSelected, so isButtonSelected does not reflect this call, but
     * isOutOfStock still decides whether a ripple is added.
     */
    fun setupUsingTagTheme(isSelected: Boolean) {
        val theme = vennConfig.theme

        theme.fontName?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                viewBinding.titleTextView.typeface = typeface
            }
        }

        // Both branches share the tag corner radius and border width and differ only in their
        // colours.
        if (isSelected) {
            theme.selectedTagTextColor?.let { colorKey ->
                viewBinding.titleTextView.setTextColor(colorKey.hex.parseColorOrBlack())
            }
            viewBinding.buttonView.background = createBackground(
                backgroundColor = theme.selectedTagBackgroundColor?.hex,
                cornerRadius = theme.tagCornerRadius,
                borderWidth = theme.tagBorderWidth,
                borderColor = theme.selectedTagBorderColor?.hex,
                borderType = BorderType.Box,
            )
        } else {
            theme.tagTextColor?.let { colorKey ->
                viewBinding.titleTextView.setTextColor(colorKey.hex.parseColorOrBlack())
            }
            viewBinding.buttonView.background = createBackground(
                backgroundColor = theme.tagBackgroundColor?.hex,
                cornerRadius = theme.tagCornerRadius,
                borderWidth = theme.tagBorderWidth,
                borderColor = theme.tagBorderColor?.hex,
                borderType = BorderType.Box,
            )
        }
    }
}
