/*
 * A custom button view that inflates its own layout, binds the child views by hand and styles them
 * from a ModuleConfig's attributes. The constructor checks that all six required children exist
 * and stores them in a StyledButtonBinding, which every later method reads through.
 * bindModuleConfig applies the base look; setupSelectedButton and setupSubButton then overwrite
 * parts of it, so for any property set by more than one of them the last call wins. Each
 * background comes from createBackground as a ripple over a GradientDrawable.
 */
package com.dorravex.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import coil.load

import com.lazyoaf.android.R
import com.dorravex.model.config.Alignment
import com.dorravex.model.config.ColorConfig
import com.dorravex.model.config.ModuleConfig

import app.product.ui2.AbstractStyledButton

import com.lazyoaf.android.databinding.StyledButtonBinding

import app.startscreen.DensityUtils

import app.checkout.setWidth

import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack

class StyledButton : AbstractStyledButton {
    /**
     * Must be assigned before a fontName or selectedFontName is applied; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typefaces: TypefaceProvider
    private lateinit var binding: StyledButtonBinding

    /**
     * Delegates with zero for both the default style attribute and the default style resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
        : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // layout root itself rather than this container.
        val view = LayoutInflater.from(context).inflate(R.layout.view_styled_button, this, false)
        addView(view)
        // Each lookup returns null instead of throwing when an id is absent, so the check below
        // can report which id is missing.
        val button: Button? = ViewBindings.findChildViewById(view, R.id.buttonView)
        val imageEnd: ImageView? = ViewBindings.findChildViewById(view, R.id.imageEnd)
        val imageMain: ImageView? = ViewBindings.findChildViewById(view, R.id.imageMain)
        val imageStart: ImageView? = ViewBindings.findChildViewById(view, R.id.imageStart)
        val middleLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.middleLayout)
        val titleTextView: TextView? = ViewBindings.findChildViewById(view, R.id.titleTextView)
        if (button == null || imageEnd == null || imageMain == null || imageStart == null || middleLayout == null || titleTextView == null) {
            // Only the first null in this order is reported; if imageMain and titleTextView are
            // both missing, the message names imageMain.
            val missingId: Int =
                if (button == null) {
                    R.id.buttonView
                } else if (imageEnd == null) {
                    R.id.imageEnd
                } else if (imageMain == null) {
                    R.id.imageMain
                } else if (imageStart == null) {
                    R.id.imageStart
                } else if (middleLayout == null) {
                    R.id.middleLayout
                } else {
                    R.id.titleTextView
                }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
        }
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        this.binding = StyledButtonBinding(view as ConstraintLayout, button, imageEnd, imageMain, imageStart, middleLayout, titleTextView)
    }

    /**
     * A gradient takes precedence over bgHex, which takes precedence over black. The corner radius
     * is used as pixels without dp conversion, while the stroke width is converted from dp. With a
     * null mask, the ripple is clipped to the gradient layer's shape.
     */
    fun createBackground(bgHex: String?, gradientData: List<ColorConfig>?, cornerRadius: Int?, strokeWidth: Float?,
                           borderHex: String?): Drawable {
        val rippleColor = ColorStateList.valueOf(context.getColor(R.color.lightGrey))
        val gradientDrawable = GradientDrawable()

        if (gradientData != null) {
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Colors run left to right in list order, and each unparseable hex falls back to
            // black.
            gradientDrawable.colors = gradientData.map {
                it.hex.parseColorOrBlack()
            }.toIntArray()
        } else if (bgHex != null) {
            gradientDrawable.setColor(bgHex.parseColorOrBlack())
        } else {
            gradientDrawable.setColor(context.getColor(R.color.black))
        }

        gradientDrawable.cornerRadius = cornerRadius?.toInt()?.toFloat() ?: 0f

        // A null, zero or negative width draws no border; when a border is drawn without
        // borderHex, it is black.
        if (strokeWidth != null && strokeWidth > 0) {
            gradientDrawable.setStroke(DensityUtils.dpToPxFloat(strokeWidth),
                    borderHex?.parseColorOrBlack() ?: context.getColor(R.color.black))
        }

        return RippleDrawable(rippleColor, gradientDrawable, null)
    }

    /**
     * A null value leaves the text untouched. Any other value replaces the text with a plain
     * SpannableString copy, which drops existing spans, and only the exact value "underline" adds
     * a span.
     */
    fun applyUnderline(view: TextView, underline: String?) {
        if (underline != null) {
            val spannableString = SpannableString(view.text.toString())
            if (underline == "underline") {
                // The span covers the whole text, from index 0 to its length.
                spannableString.setSpan(UnderlineSpan(), 0, view.text.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view.text = spannableString
        }
    }

    /**
     * The view is made visible before loading. A tint is set only when hex is given, so without
     * one any earlier color filter stays.
     */
    fun loadImage(imageView: ImageView, uri: String?, hex: String?) {
        imageView.isVisible = true
        imageView.load(uri)

        if (hex != null) {
            imageView.setColorFilter(hex.parseColorOrBlack())
        }

    }

    /**
     * Clicks are routed to the inner Button, so a listener set on this view fires when the Button
     * is tapped.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.buttonView.setOnClickListener(listener)
    }

    fun bindModuleConfig(moduleConfig: ModuleConfig, sectionIndex: Int) {
        val attributes = moduleConfig.attributes;

        // buttonWidth is a dp value; for example, 120 becomes 120 times the screen density in
        // pixels.
        attributes.buttonWidth?.let {
            val pxWidth = DensityUtils.dpToPxInt(it.toInt())
            this.setWidth(pxWidth)
        }

        // A non-negative index picks the per-section title and image
        val title = if (sectionIndex >= 0) attributes.titles?.get(sectionIndex) else attributes.title
        // When titles is non-null, sectionIndex must be within its range because get throws. A
        // null or empty title keeps the layout's own text.
        if (title != null && title.isNotEmpty()) {
            this.binding.titleTextView.text = title
        }
        // A negative index never loads the main image, and getOrNull skips an index past the
        // list's end.
        val iconUris = if (sectionIndex >= 0) attributes.imageUrls?.getOrNull(sectionIndex) else null
        if (iconUris != null && iconUris.isNotEmpty()) {
            this.binding.imageMain.isVisible = true
            this.binding.imageMain.load(iconUris)
        }

        attributes.allCaps?.let {
            this.binding.titleTextView.isAllCaps = it
        }

        attributes.fontName?.let {
            val typeface = typefaces.getTypefaceByName(it)
            if (typeface != null) {
                this.binding.titleTextView.typeface = typeface
            }
        }

        attributes.textSize?.let {
            // The size is truncated to a whole number, so 14.7 becomes 14, and the setter treats
            // it as sp.
            val textSize = it.toInt()
            this.binding.titleTextView.textSize = textSize.toFloat()
        }

        attributes.textColor?.let {
            binding.titleTextView.setTextColor(it.hex.parseColorOrBlack())
        }

        attributes.iconUrl?.let {
            val iconColor = attributes.iconColor?.hex
            // Only left and right alignments load an icon; a null or any other alignment shows
            // none.
            when(attributes.iconAlignment) {
                Alignment.left -> loadImage(binding.imageStart, it, iconColor)
                Alignment.right -> loadImage(binding.imageEnd, it, iconColor)
                else -> {}
            }
        }

        val bgHex = attributes.buttonBackgroundColor?.hex
        val gradientData = attributes.backgroundGradient
        val cornerRadius = attributes.cornerRadius
        val strokeWidth = attributes.borderWidth
        val borderHex = attributes.borderColor?.hex
        // The background is always replaced, even when every input is null, and then it is solid
        // black.
        binding.buttonView.background = createBackground(bgHex, gradientData, cornerRadius, strokeWidth, borderHex)

        // Runs after the title is set, because applyUnderline rebuilds the text from its current
        // value.
        applyUnderline(binding.middleLayout.findViewById<TextView>(R.id.titleTextView), attributes.textDecoration)
    }

    /**
     * Only non-null selected attributes change the view; everything else keeps what
     * bindModuleConfig set.
     */
    fun setupSelectedButton(moduleConfig: ModuleConfig) {
        val attributes = moduleConfig.attributes;

        attributes.selectedTextColor?.let {
            this.binding.titleTextView.setTextColor(it.hex.parseColorOrBlack())
        }

        attributes.selectedBackgroundColor?.let {
            // No gradient is passed here. A null selectedBorderWidth becomes 0, which draws no
            // border.
            this.binding.buttonView.background = createBackground(it.hex, null,
                attributes.selectedCornerRadius, attributes.selectedBorderWidth ?: 0f, attributes.selectedBorderColor?.hex)
        }

        attributes.selectedTextSize?.let {
            // Sets the SP unit explicitly and truncates the size like the base path, so 16.9
            // becomes 16.
            this.binding.middleLayout.findViewById<TextView>(R.id.titleTextView)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toInt().toFloat())
        }

        attributes.selectedFontName?.let {
            val typeface = typefaces.getTypefaceByName(it)
            if (typeface != null) {
                this.binding.middleLayout.findViewById<TextView>(R.id.titleTextView).typeface = typeface
            }
        }

        // With a null selectedTextDecoration, any underline span from bindModuleConfig stays in
        // place.
        applyUnderline(binding.middleLayout.findViewById<TextView>(R.id.titleTextView), attributes.selectedTextDecoration)
    }

    /**
     * Reuses the base buttonBackgroundColor but takes corners and border from the sub-button
     * fields.
     */
    fun setupSubButton(moduleConfig: ModuleConfig) {
        val attributes = moduleConfig.attributes;

        attributes.subButtonText?.let {
            this.binding.titleTextView.text = it
        }

        attributes.subButtonAllCaps?.let {
            this.binding.titleTextView.isAllCaps = it
        }

        attributes.subButtonTextColor?.let {
            this.binding.titleTextView.setTextColor(it.hex.parseColorOrBlack())
        }

        attributes.subButtonTextSize?.let {
            this.binding.titleTextView.textSize = it.toInt().toFloat()
        }

        attributes.subButtonIconUrl?.let {
            val imgHex = attributes.subButtonIconColor?.hex
            when(attributes.subButtonIconAlignment) {
                Alignment.left -> loadImage(binding.imageStart, it, imgHex)
                Alignment.right -> loadImage(binding.imageEnd, it, imgHex)
                else -> {}
            }
        }

        val bgHex = attributes.buttonBackgroundColor?.hex
        val cornerRadius = attributes.subButtonCornerRadius
        val strokeWidth = attributes.subButtonBorderWidth
        val borderHex = attributes.subButtonBorderColor?.hex
        // No gradient is passed, so a base backgroundGradient is not carried over, and a null
        // bgHex gives black.
        binding.buttonView.background = createBackground(bgHex, null, cornerRadius, strokeWidth, borderHex)
    }
}
