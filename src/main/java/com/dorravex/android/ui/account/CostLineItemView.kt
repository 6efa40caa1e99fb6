/*
 * Inflates a title/amount row and reads its title and style from XML attributes once, at
 * construction. Afterwards, callers set the amount text and can switch both texts to the bold
 * font.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.lazyoaf.android.R
import androidx.core.content.res.ResourcesCompat

/**
 * Title/amount row; title text and style come from R.styleable.CostLineItemView attributes.
 */
class CostLineItemView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {
    /**
     * Style value 1 selects bold; any other value leaves the layout's fonts.
     */
    @JvmField val boldStyle: Int = 1

    init {
        inflate(getContext(), R.layout.view_cost_line_item, this)

        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.CostLineItemView, 0, 0).apply {
                try {
                    // Indexes follow the styleable's attribute order, with 1 for the title and 0
                    // for the style; a missing title becomes an empty string.
                    val key: String = getString(1) ?: ""
                    findViewById<TextView>(R.id.lineItemTitle).setText(key)
                    setLineItemStyle(getInt(0, 0))
                } finally {
                    // Recycling in finally releases the typed array even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    fun setAmount(amount: String) {
        findViewById<TextView>(R.id.lineItemAmount).setText(amount)
    }

    /**
     * A non-bold value does not reset fonts that an earlier bold call set.
     */
    fun setLineItemStyle(style: Int) {
        if (style == boldStyle) {
            findViewById<TextView>(R.id.lineItemTitle).typeface = ResourcesCompat.getFont(context, R.font.bold)
            findViewById<TextView>(R.id.lineItemAmount).typeface = ResourcesCompat.getFont(context, R.font.bold)
        }
    }
}
