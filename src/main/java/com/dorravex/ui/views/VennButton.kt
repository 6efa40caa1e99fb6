/*
 * A custom button view that inflates a layout holding an inner button and a progress bar, styles
 * them from the store theme in vennConfig, and reads optional XML attributes for label, enabled
 * state, loading, text size and a start icon. Enabled state, click listener and label are
 * forwarded to the inner button rather than kept on this outer view. Loading mode swaps the label
 * for the spinner and later restores the label saved in buttonText. Backgrounds come from
 * createBackground as a ripple over a solid or left-to-right gradient shape with a stroke, so any
 * colour or stroke change rebuilds the whole drawable.
 */
package com.dorravex.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.lazyoaf.android.R
import com.dorravex.model.config.ColorConfig
import com.dorravex.model.config.FontType
import app.config.StoreConfig
import com.lazyoaf.android.databinding.ViewVennButtonBinding
import discover.ensureInteger
import app.startscreen.dpToPx
import app.product.ui2.AbstractVennButton
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack

class VennButton(context: Context, attrs: AttributeSet?) : AbstractVennButton(context, attrs, 0, 0) {

    companion object {
        /**
         * Zero serves as the default style attribute and resource, as the fallback when no text
         * size is given, and as the no-icon sentinel, since 0 is never a valid resource ID.
         */
        const val DEFAULT_INT = 0
    }

    lateinit var vennConfig: StoreConfig
    lateinit var typefaces: TypefaceProvider

    /**
     * Last label set, kept so that setLoading(false) can put it back after loading blanked the
     * text.
     */
    private var buttonText = ""

    /**
     * Stays null until inflation in init; the other members reach the views only through safe
     * calls.
     */
    private var binding: ViewVennButtonBinding? = null

    init {

        // Inflated with attachToRoot false and then added by hand on the next line, so the layout
        // root becomes a child of this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_venn_button, this, false)
        addView(rootView)

        binding = ViewVennButtonBinding.bind(rootView).also {
            val theme = vennConfig.theme

            it.button.background = createBackground(
                theme.buttonBackgroundColor,
                fill = theme.buttonBackgroundGradient,
                theme.buttonCornerRadius,
                theme.buttonBorderWidth,
                theme.buttonBorderColor
            )
            val buttonTextColor = theme.buttonTextColor.hex.parseColorOrBlack()
            it.button.setTextColor(buttonTextColor)
            // The spinner takes the text colour, so it matches the label it replaces while
            // loading.
            it.progressBar.indeterminateTintList = ColorStateList.valueOf(buttonTextColor)
        }

        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.VennButton, DEFAULT_INT, DEFAULT_INT
            ).apply {
                try {
                    buttonText = getString(R.styleable.VennButton_button_text) ?: ""
                    isEnabled = getBoolean(R.styleable.VennButton_enabled, true)
                    // Even with false this runs setLoading, which hides the spinner and writes
                    // buttonText to the inner button; this is where an XML label first appears.
                    setLoading(getBoolean(R.styleable.VennButton_loading, false))
                    val textSizePx = getDimensionPixelSize(R.styleable.VennButton_text_size, DEFAULT_INT)
                    // A missing or zero text_size yields 0 here and leaves the layout's size
                    // unchanged; a given size is applied in raw pixels.
                    if (textSizePx > 0) {
                        binding?.button?.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            textSizePx.toFloat()
                        )
                    }
                    val iconRes = getResourceId(
                        R.styleable.VennButton_drawableLeft,
                        DEFAULT_INT
                    )

                    if (iconRes != DEFAULT_INT) {
                        binding?.button?.apply {
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                iconRes,
                                0,
                                0,
                                0
                            )
                            // The icon sits at the start edge with no gap, and 18 dp start and end
                            // and 8 dp top and bottom padding replace the layout's own padding.
                            compoundDrawablePadding = DEFAULT_INT
                            setPaddingRelative(18.dpToPx(), 8.dpToPx(), 18.dpToPx(), 8.dpToPx())
                        }
                    }
                } finally {
                    // The TypedArray is recycled even if a lookup throws.
                    recycle()
                }
            }
        }

    }

    /**
     * Reads the inner button, so it reflects setEnabled and setLoading rather than the outer
     * view's own flag, and gives false before the binding exists.
     */
    override fun isEnabled(): Boolean = binding?.button?.isEnabled ?: false

    fun setButtonText(text: String) {
        buttonText = text
        binding?.button?.text = text
    }

    fun setAllCaps(allCaps: Boolean) {
        binding?.button?.isAllCaps = allCaps
    }

    fun setButtonBackgroundColor(color: ColorConfig) {
        val theme = vennConfig.theme
        binding?.button?.background = createBackground(
            color,
            fill = theme.buttonBackgroundGradient,
            theme.buttonCornerRadius,
            theme.buttonBorderWidth,
            theme.buttonBorderColor
        )
    }

    /**
     * Does not call super, so only the inner button's enabled state changes.
     */
    override fun setEnabled(value: Boolean) {
        binding?.button?.isEnabled = value
    }

    fun setIsLoadingSafely(value: Boolean) {
        // Defers setLoading to the view's message queue, so it runs later on the main thread and
        // may be requested from another thread.
        post { setLoading(value) }
    }

    fun setLoading(value: Boolean) {
        if (value) {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.button?.text = ""
            isEnabled = false
        } else {
            binding?.progressBar?.visibility = View.GONE
            // buttonText holds the latest label from the XML attribute or setButtonText, and is
            // restored once loading ends.
            binding?.button?.text = buttonText
            // Ending loading always enables the inner button, whatever its state before loading
            // began.
            isEnabled = true
        }
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        binding?.button?.setOnClickListener(clickListener)
    }

    fun createBackground(
        fillColor: ColorConfig?,
        fill: List<ColorConfig>?,
        circularRadius: Int?,
        borderWidth: Int?,
        borderColor: ColorConfig?
    ): Drawable {
        // With a null mask the ripple is masked against the shape drawable, so it follows the same
        // corners.
        val rippleColor = ColorStateList.valueOf(context.getColor(R.color.lightGrey))

        val drawable = GradientDrawable()
        // A non-empty fill list wins over fillColor: two colours, for example, give a gradient
        // from the first at the left to the second at the right; otherwise the shape is a solid
        // fillColor, or white when fillColor is null.
        if (fill != null && fill.isNotEmpty()) {
            drawable.apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = fill.map { it.hex.parseColorOrBlack() }.toIntArray()
            }
        } else {
            drawable.setColor(
                fillColor?.hex?.parseColorOrBlack() ?: context.getColor(R.color.white)
            )
        }
        // A null radius gives square corners (0F).
        drawable.cornerRadius = circularRadius?.let { ensureInteger(it) }?.toFloat() ?: 0F
        // A null width falls back to a 1 dp stroke.
        drawable.setStroke(
            borderWidth?.let { ensureInteger(it) } ?: 1.dpToPx(),
            borderColor?.hex.parseColorOrBlack()
        )
        return RippleDrawable(rippleColor, drawable, null)
    }

    fun updateBackground(
        fillColor: ColorConfig?,
        strokeColor: ColorConfig?,
        strokeWidth: Float?,
        circularRadius: Float?
    ) {
        // Passes no gradient list, so the result is always a solid fill; the Float arguments are
        // truncated, e.g. a stroke width of 2.7 becomes 2.
        binding?.button?.background = createBackground(
            fillColor = fillColor,
            fill = null,
            circularRadius = circularRadius?.toInt(),
            borderWidth = strokeWidth?.toInt(),
            borderColor = strokeColor
        )
    }

    fun applyTextStyle(
        size: Float?,
        color: Int?,
        fontType: FontType?
    ) {
        // Each null argument leaves its property unchanged, and a font type for which the provider
        // returns no typeface also changes nothing.
        color?.let {
            binding?.button?.setTextColor(it)
        }
        fontType?.let {
            typefaces.getTypeface(it)?.let { tf ->
                binding?.button?.typeface = tf
            }
        }
        size?.let {
            // This TextView overload takes the size in scaled pixels (sp), unlike the raw pixel
            // size applied from XML in init.
            binding?.button?.setTextSize(it)
        }
    }
}
