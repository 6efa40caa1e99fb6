/*
 * Draws a rounded chip behind a centred TextView and recolours it on each theme call. Colours are
 * looked up from the injected store config every time, so a theme call before injection throws for
 * the uninitialised lateinit field.
 */
package app.imagemodule

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.config.StoreConfig
import app.startscreen.DensityUtils
import app.ui.util.VennColors
import javax.inject.Inject

/**
 * A tag chip of the filter screen. The primary theme (selected) fills it with the store's primary
 * colour under white text; the secondary theme (not selected) outlines it in the secondary colour,
 * falling back to the primary one and then black. The callers pick the theme.
 */
class TagButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 1) {

    @Inject lateinit var vennConfig: StoreConfig

    private val textView = TextView(context).also {
        it.gravity = Gravity.CENTER
        it.setPadding(DensityUtils.dpToPxInt(12), DensityUtils.dpToPxInt(6), DensityUtils.dpToPxInt(12), DensityUtils.dpToPxInt(6))
        addView(it)
    }

    /**
     * The setter keeps the property and the TextView in step; reading text returns the last value
     * set, empty at first.
     */
    var text: String = ""
        set(value) {
            field = value
            textView.text = value
        }

    fun applyPrimaryTheme() {
        val primary = VennColors(vennConfig).getPrimaryColor() ?: Color.BLACK
        // Fill and stroke share the primary colour, so both themes draw the same 1 dp outline.
        background = chip(fill = primary, stroke = primary)
        textView.setTextColor(Color.WHITE)
    }

    fun applySecondaryTheme() {
        val colors = VennColors(vennConfig)
        val secondary = colors.getSecondaryColor() ?: colors.getPrimaryColor() ?: Color.BLACK
        background = chip(fill = Color.TRANSPARENT, stroke = secondary)
        textView.setTextColor(secondary)
    }

    /**
     * select and deselect are the two theme calls under other names.
     */
    fun select() = applyPrimaryTheme()

    fun deselect() = applySecondaryTheme()

    /**
     * A fresh drawable with 16 dp corners is made on each call, so a theme replaces the background
     * rather than changing the old one.
     */
    private fun chip(fill: Int, stroke: Int) = GradientDrawable().apply {
        setColor(fill)
        setStroke(DensityUtils.dpToPxInt(1), stroke)
        cornerRadius = DensityUtils.dpToPxInt(16).toFloat()
    }
}
