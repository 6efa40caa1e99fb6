/*
 * Shows a button whose icon reflects the span count of a product cell row, and hides its frame
 * when the store config turns the rows/columns button off. Taps on the inner image go to a
 * ClickHandler built with this view. setOnClickListener only stores the listener in onClick and
 * never attaches it to a view.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.category.ProductCellRowContext
import app.checkout.setVisibleOrGone
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.homepage.ClickHandler
import app.ui.HiltRowsColumnsButtonView

class RowsColumnsButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    HiltRowsColumnsButtonView(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {

    lateinit var productCellRowContext: ProductCellRowContext

    lateinit var vennConfig: StoreConfig

    /**
     * Holds whatever was passed to setOnClickListener; nothing in this class calls it.
     */
    var onClick: View.OnClickListener? = null

    init {
        inflate(context, R.layout.view_rows_columns_button, this)
        findViewById<FrameLayout>(R.id.rowsColumnsButtonLayout).setVisibleOrGone(vennConfig.infoConfig.rowsColumnsButtonEnabled)
        findViewById<ImageView>(R.id.rowsColumnsButton).setOnClickListener(ClickHandler(this))
        updateIcon()
    }

    fun updateIcon() {
        // Span 2 or more shows the list icon, and span 1 or less shows the grid icon; the icon is
        // only set here, so call again after the span count changes.
        if (productCellRowContext.spanCount > 1) {
            findViewById<ImageView>(R.id.rowsColumnsButton).setImageResource(R.drawable.ic_list)
        } else {
            findViewById<ImageView>(R.id.rowsColumnsButton).setImageResource(R.drawable.ic_grid)
        }
    }

    // Keeps the listener for the inner button instead of attaching it to this view
    override fun setOnClickListener(l: View.OnClickListener?) {
        this.onClick = l
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
