/*
 * A menu entry view that inflates its layout into this FrameLayout and exposes only a title
 * setter; click listeners attach to the title text view rather than the frame, so only taps on the
 * text fire them.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.lazyoaf.android.R

class SubMenuItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.view_sub_menu_item, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.subItemTitleTextView).text = title
    }

    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.subItemTitleTextView).setOnClickListener(l)
    }
}
