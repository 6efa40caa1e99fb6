/*
 * A basket quantity stepper that inflates one of four layouts chosen by a styled attribute, themes
 * its border and text colour from the store config, and wires the add and subtract buttons to
 * adjustQuantity. The only stored quantity is the number shown in the quantity text view:
 * currentQuantity parses it back, and every change writes it there. adjustQuantity clamps against
 * minQuantity and maxQuantity and then calls listener. setQuantity, setupForProduct and the
 * maxQuantity setter change the text without calling listener. setupAttributes and setupForProduct
 * can restyle the view and load product-specific steps after construction.
 */
package com.dorravex.ui.basket

import app.basket.QuantityPickerViewBase
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lazyoaf.android.R
import com.dorravex.library.product.Product
import com.dorravex.model.config.AttributesConfig
import app.startscreen.DensityUtils
import app.config.StoreConfig
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack

class QuantityPickerView(context: Context, attrs: AttributeSet?) : QuantityPickerViewBase(context, attrs, 0, 0) {

    lateinit var vennConfig: StoreConfig
    lateinit var typefaces: TypefaceProvider

    /**
     * Adds byValue to the shown quantity and clamps the result. Below minQuantity it becomes 0
     * only when decrementsToZero is set and the step is downward; otherwise it becomes
     * minQuantity. The max check runs last, so it wins if maxQuantity is below minQuantity.
     * Example with min 2, max 10 and decrementsToZero true: 2 minus 2 gives 0, and 9 plus 2 gives
     * 10.
     */
    fun adjustQuantity(byValue: Int) {
        var newValue = currentQuantity + byValue
        if (newValue < minQuantity) {
            newValue = if (decrementsToZero && byValue < 0) 0 else minQuantity
        }
        if (newValue > maxQuantity) {
            newValue = maxQuantity
        }
        findViewById<TextView>(R.id.quantityTextView).text = "$newValue"
        // The text is updated before listener runs, so reading currentQuantity inside the listener
        // returns the new value.
        listener(newValue)
    }

    /**
     * Parsed from the text view on every read: empty text reads as 0, and non-numeric text throws
     * from toInt.
     */
    val currentQuantity: Int
        get() {
            val text = findViewById<TextView>(R.id.quantityTextView).text.toString()
            return if (text.isEmpty()) {
                0
            } else {
                text.toInt()
            }
        }

    /**
     * Read from the styled attributes in init; when false, neither init nor setupAttributes
     * installs a background drawable.
     */
    private var backgroundEnabled: Boolean = true
    /**
     * Called only by adjustQuantity, which the two buttons trigger.
     */
    var listener: (Int) -> Unit = {}
    /**
     * Step used by both buttons; setupForProduct replaces it when the product has an increments
     * tag.
     */
    var quantityIncrements: Int = 1
    var minQuantity: Int = 1
        set(value) { field = value }

    var maxQuantity: Int = 1
        set(value) {
            // Lowering the maximum below the shown quantity rewrites the text to the new maximum
            // through setQuantity, without calling listener; raising it leaves the text alone.
            field = value
            if (value < currentQuantity) {
                setQuantity(value)
            }
        }

    /**
     * When true, a decrement that falls below minQuantity lands on 0 instead of minQuantity;
     * increments are never sent to 0 this way.
     */
    var decrementsToZero: Boolean = true
        set(value) { field = value }

    init {
        // Stays 0, which selects the default layout, when no attribute set is passed.
        var style = 0
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(it, R.styleable.QuantityPickerView, 0, 0)
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            try {
                style = array.getInt(1, 0)
                backgroundEnabled = array.getBoolean(0, true)
            } finally {
                array.recycle()
            }
        }

        // The style value picks the layout, and each branch then turns on uniform auto-size for
        // the quantity text, with a maximum of 14 in the first two branches and 16 in the others.
        when (style) {
            0 -> {
                inflate(context, R.layout.view_quantity_picker, this)
                val textView = findViewById<TextView>(R.id.quantityTextView)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, 14, 1, 2)
            }
            3 -> {
                inflate(context, R.layout.view_quantity_picker_very_small, this)
                val textView = findViewById<TextView>(R.id.quantityTextView)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, 14, 1, 2)
            }
            2 -> {
                inflate(context, R.layout.view_quantity_picker_extra_large, this)
                val textView = findViewById<TextView>(R.id.quantityTextView)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, 16, 1, 2)
            }
            else -> {
                inflate(context, R.layout.view_quantity_picker_large, this)
                val textView = findViewById<TextView>(R.id.quantityTextView)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, 16, 1, 2)
            }
        }

        // With the background off, the inflated layout background is cleared here and the border
        // block below is skipped.
        if (!backgroundEnabled) {
            // not using a background
            val quantityPickerLayout = findViewById<ConstraintLayout>(R.id.quantityPickerLayout)
            quantityPickerLayout.background = null
        }

        val theme = vennConfig.theme
        // A theme text colour is applied to the number and to both buttons; without one, the
        // layout's own colours stay.
        theme.textColor?.hex?.let {
            val color = it.parseColorOrBlack()
            findViewById<TextView>(R.id.quantityTextView).setTextColor(color)
            findViewById<Button>(R.id.addButton).setTextColor(color)
            findViewById<Button>(R.id.subtractButton).setTextColor(color)
        }

        // Builds a transparent rectangle with a stroke. A missing width falls back to 1dp in
        // pixels, a missing colour to black and a missing radius to 0. The radius passes through
        // toInt, so it is always used as a whole number.
        if (backgroundEnabled) {
            val group = findViewById<ConstraintLayout>(R.id.quantityPickerLayout)
            val drawable = GradientDrawable()
            val borderColor = theme.borderColor
            val borderWidth = theme.borderWidth
            val cornerRadius = theme.cornerRadius

            drawable.setColor(context.getColor(R.color.transparent))
            drawable.cornerRadius = cornerRadius?.toInt()?.toFloat() ?: 0f
            drawable.setStroke(
                borderWidth?.toInt() ?: DensityUtils.dpToPxInt(1),
                borderColor?.hex?.parseColorOrBlack() ?: context.getColor(R.color.black)
            )

            group.background = drawable
        }

        val quantityTextView = findViewById<TextView>(R.id.quantityTextView)
        // Starts at 0 so that currentQuantity parses cleanly before any setQuantity call.
        quantityTextView.text = "0"
        findViewById<Button>(R.id.addButton).setOnClickListener {
            adjustQuantity(quantityIncrements)
        }
        findViewById<Button>(R.id.subtractButton).setOnClickListener {
            adjustQuantity(-quantityIncrements)
        }
    }

    /**
     * Restyles the view from an AttributesConfig: a new border drawable, then the font, size and
     * colour of the buttons and of the quantity text. Any null setting keeps what init or the
     * layout gave. typefaces must be assigned before a font name is passed, because reading an
     * unset lateinit throws.
     */
    fun setupAttributes(attributesConfig: AttributesConfig) {
        // background
        val drawable = GradientDrawable().apply {
            // The corner radius defaults to 4 when it is not configured.
            this.cornerRadius = attributesConfig.cornerRadius?.toFloat() ?: 4f
            setStroke(
                DensityUtils.dpToPxInt(1),
                context.getColor(R.color.widgetTintColor)
            )
        }

        // This stroke replaces the one set inside apply above, so only these values take effect:
        // the width falls back to 1dp and the colour to widgetTintColor.
        val borderW = attributesConfig.borderWidth?.toInt() ?: DensityUtils.dpToPxInt(1)
        val borderC = attributesConfig.borderColor?.hex?.parseColorOrBlack()
            ?: context.getColor(R.color.widgetTintColor)

        drawable.setStroke(borderW, borderC)
        if (backgroundEnabled) {
            findViewById<ConstraintLayout>(R.id.quantityPickerLayout).background = drawable
        }

        attributesConfig.buttonFontName
            ?.let { typefaces.getTypefaceByName(it) }
            ?.let {
                findViewById<Button>(R.id.subtractButton).typeface = it
                findViewById<Button>(R.id.addButton).typeface = it
            }

        // The size is truncated to an Int and set through textSize, which the platform reads as
        // scaled pixels.
        attributesConfig.buttonTextSize?.let {
            val size = it.toInt()
            findViewById<Button>(R.id.subtractButton).textSize = size.toFloat()
            findViewById<Button>(R.id.addButton).textSize = size.toFloat()
        }

        attributesConfig.buttonTextColor?.hex?.parseColorOrBlack()?.let { color ->
            findViewById<Button>(R.id.subtractButton).setTextColor(color)
            findViewById<Button>(R.id.addButton).setTextColor(color)
        }

        // text view
        attributesConfig.textFontName
            ?.let { typefaces.getTypefaceByName(it) }
            ?.let { findViewById<TextView>(R.id.quantityTextView).typeface = it }

        // The text size also becomes the auto-size maximum, with a minimum of 4 and a step of 2 in
        // sp, so the number can shrink below it but never grow past it.
        attributesConfig.textSize?.let {
            val size = it.toInt()
            findViewById<TextView>(R.id.quantityTextView).textSize = size.toFloat()

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                findViewById<TextView>(R.id.quantityTextView), 4, size, 2, TypedValue.COMPLEX_UNIT_SP
            )
        }

        attributesConfig.textColor?.hex?.parseColorOrBlack()?.let {
            findViewById<TextView>(R.id.quantityTextView).setTextColor(it)
        }
    }
    
    /**
     * Writes the text only: there is no clamping to the min or max and no listener call.
     */
    fun setQuantity(value: Int) {
        findViewById<TextView>(R.id.quantityTextView).text = "$value"
    }

    /**
     * Changes only the auto-size range, from 1 up to sizeSP in steps of 1; the fixed text size is
     * left alone.
     */
    fun setTextSize(sizeSP: Int) {
        val quantityTextView = findViewById<TextView>(R.id.quantityTextView)

        val minV = 1
        val maxV = sizeSP
        val step = 1
        val unit = 2

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(quantityTextView, minV, maxV, step, unit)
    }

    /**
     * Reads tags shaped like qty_increments_N and qty_min_N, using the first match of each.
     * Without an increments tag, the previous step is kept. Without a min tag, the minimum equals
     * the step, so a lone qty_increments_6 gives step 6, minimum 6 and a shown quantity of 6. A
     * suffix that is not an integer throws from toInt.
     */
    fun setupForProduct(product: Product) {
        val tags = product.getTagList()

        val increment = tags
            .firstOrNull { it.startsWith("qty_increments_") }
        if (increment != null) {
            quantityIncrements = increment.replace("qty_increments_", "").toInt()
        }

        val min = tags.firstOrNull { it.startsWith("qty_min_") }
        minQuantity = min
                ?.replace("qty_min_", "")?.toInt()
                ?: quantityIncrements

        // Shows the minimum as the starting quantity without calling listener.
        setQuantity(minQuantity)
    }

    companion object
}
