/*
 * Inflates a brand row layout, makes the whole row clickable through a ClickHandler, and styles
 * the brand name from the store theme. The styling follows the same pattern as the header: each of
 * colour, size, font and all-caps is applied only when its theme value is non-null.
 */
package com.dorravex.android.ui.brands

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.brands2.BaseBrandLineView
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import app.homepage.FontTypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.CategoryMenuItem
import javax.inject.Inject

class BrandLineItemView(context: Context, attrs: AttributeSet?) : BaseBrandLineView(context, attrs, 0, 0) {

    /**
     * This is never assigned here, so whatever sets up the view must assign it before anything
     * reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var categoryMenuItem: CategoryMenuItem

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    init {
        View.inflate(context, R.layout.view_brand_line_item, this)
        // The listener goes on the row's ConstraintLayout rather than on the text, so a tap
        // anywhere in the row counts.
        findViewById<ConstraintLayout>(R.id.brandLineItemLayout).setOnClickListener(ClickHandler(this))

        val config = vennConfig.theme
        config.brandNameTextColor?.also { findViewById<TextView>(R.id.brandNameTextView).setTextColor(parseColorOrBlack(it.hex)) }
        config.brandNameTextSize?.also { findViewById<TextView>(R.id.brandNameTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toDouble().toFloat()) }
        // If the provider finds no typeface for the name, the text view keeps its current
        // typeface.
        config.brandNameFont?.also { typefaces.getTypefaceByName(it)?.also { findViewById<TextView>(R.id.brandNameTextView).typeface = it } }
        config.brandNameAllCaps?.also { findViewById<TextView>(R.id.brandNameTextView).isAllCaps = it }
    }
}
