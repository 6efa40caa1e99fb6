/*
 * Inflates the brand header layout into this view, then restyles its one text view from the store
 * theme. Colour, size in sp, font and all-caps are each applied only when the theme sets them, so
 * unset values keep the layout's defaults.
 */
package com.dorravex.android.ui.brands

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.brands2.BaseBrandHeaderView
import app.config.StoreConfig
import app.homepage.FontTypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import javax.inject.Inject

class BrandHeaderItemView(context: Context, attrs: AttributeSet?) : BaseBrandHeaderView(context, attrs, 0, 0) {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    /**
     * Runs after the superclass constructor, so vennConfig and typefaces must already be injected
     * by then; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    init {
        View.inflate(context, R.layout.view_brand_header_item, this)

        val config = vennConfig.theme
        config.brandHeaderTextColor?.also { findViewById<TextView>(R.id.brandHeaderTextView).setTextColor(parseColorOrBlack(it.hex)) }
        config.brandHeaderTextSize?.also { findViewById<TextView>(R.id.brandHeaderTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toDouble().toFloat()) }
        // A font name with no matching typeface leaves the layout's typeface in place.
        config.brandHeaderFont?.also { typefaces.getTypefaceByName(it)?.also { findViewById<TextView>(R.id.brandHeaderTextView).typeface = it } }
        config.brandHeaderAllCaps?.also { findViewById<TextView>(R.id.brandHeaderTextView).isAllCaps = it }
    }
}
