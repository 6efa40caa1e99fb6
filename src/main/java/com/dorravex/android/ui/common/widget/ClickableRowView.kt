/*
 * Reusable tappable row with an icon and a title. These are set from XML attributes at inflation
 * or later through the setters. Click listeners go to the inner row layout rather than to this
 * view.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import com.lazyoaf.android.R
import app.config.StoreConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_clickable_row_view.view.*
import app.checkout.setHeight
import app.ui.HiltClickableRowView

class ClickableRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : HiltClickableRowView(context, attrs, defStyleAttr, defStyleRes) {

    @Inject
    lateinit var vennConfig: StoreConfig

    init {
        View.inflate(context, R.layout.view_clickable_row_view, this)

        // Views built in code without attributes skip this block and keep the layout's own title
        // and icon.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ClickableRowView,
                    0,
                    0
            )
            try {
                // A missing title falls back to an empty string and a missing icon falls back to
                // R.drawable.ic_account. The TypedArray is recycled in finally, so it is returned
                // even if a setter throws.
                val title = a.getString(1) ?: ""
                setTitle(title)
                val icon = a.getResourceId(0, R.drawable.ic_account)
                setIcon(icon)
            } finally {
                a.recycle()
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickableRowLayout.setOnClickListener(listener)
    }

    fun setHeight(height: Int) {
        clickableRowLayout.setHeight(height)
    }

    fun setIcon(icon: Int) {
        clickableRowIconView.setImageResource(icon)
    }

    fun setTitle(title: String) {
        clickableRowTitleTextView.text = title
    }

    fun setTitle(@StringRes title: Int) {
        clickableRowTitleTextView.setText(title)
    }

    fun setTextSize(size: Float) {
        clickableRowTitleTextView.setTextSize(size)
    }
}
