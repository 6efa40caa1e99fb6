/*
 * A clickable title row with a content container beneath it that shows or hides with an animated
 * transition. Every setter looks up child views in the inflated layout, so the inflate in init
 * must run before any of them.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import app.checkout.setHeight
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import com.lazyoaf.android.R

class ExpandableRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : HiltMultiModeView(context, attrs, defStyleAttr, defStyleRes, 0) {

    init {
        inflate(context, R.layout.view_expandable_row_view, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.clickableRowTitleTextView).text = title
    }

    fun setTitle(stringRes: Int) {
        findViewById<TextView>(R.id.clickableRowTitleTextView).setText(stringRes)
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels.
     */
    fun setTextSize(textUnit: Float) {
        findViewById<TextView>(R.id.clickableRowTitleTextView).setTextSize(textUnit)
    }

    /**
     * Sizes only the clickable title row, not the whole view or the expanded content.
     */
    fun setHeight(px: Int) {
        findViewById<LinearLayout>(R.id.clickableRowLayout).setHeight(px)
    }

    fun setExpandCollapse(isExpanded: Boolean) {
        // Starting the delayed transition before the visibility change lets that change animate; a
        // null transition means the default one.
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.rootRowLayout), null)
        setVisibleOrGone(findViewById<FrameLayout>(R.id.expandableContent), isExpanded)
    }

    fun setExpandableContent(view: View) {
        // Clearing first keeps exactly one child in the container.
        findViewById<FrameLayout>(R.id.expandableContent).removeAllViews()
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).run {
            findViewById<FrameLayout>(R.id.expandableContent).addView(view, this)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks go to the title row only, so taps inside the expanded content do not fire this
        // listener.
        findViewById<LinearLayout>(R.id.clickableRowLayout).setOnClickListener(l)
    }

    lateinit var vennConfig: StoreConfig
}
