/*
 * A settings row that inflates its layout into itself and forwards text and clicks to inner views.
 * The attrs argument is not passed on to FrameLayout.
 */
package app.account

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.lazyoaf.android.R

class SettingRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, null, defStyleAttr, defStyleRes) {
    init {
        inflate(context, R.layout.view_setting_row, this)
    }

    /**
     * Clicks are set on the inner settingsRowView, so taps register there and not on the outer
     * frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<FrameLayout>(R.id.settingsRowView).setOnClickListener(l)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.settingsRowTextView).text = text
    }
}
