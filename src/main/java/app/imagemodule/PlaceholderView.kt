/*
 * Shows a placeholder whose only content is the module's title, written into the inflated
 * placeholderText by setup.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    init {
        inflate(context, R.layout.view_v_placeholder, this)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // Nothing else in the config is read, so colours, height and clicks stay as the layout
        // defines them.
        findViewById<TextView>(R.id.placeholderText).text = moduleConfig.title
    }
}
