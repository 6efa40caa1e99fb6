/*
 * Renders a blank spacer whose height and background colour come from the module config, both
 * optional.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.checkout.setHeight
import app.startscreen.DensityUtils
import app.ui.util.parseColorInt
import app.ui.util.ScreenModule
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig

class SpacerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    init {
        inflate(context, R.layout.view_v_spacer, this)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // Height goes through toInt before dp conversion, so 24.8 becomes 24 dp.
        moduleConfig.height?.let { findViewById<View>(R.id.spacerView).setHeight(DensityUtils.dpToPxInt(it.toInt())) }
        // The colour is applied only when spacerColor has a hex value; otherwise the layout's own
        // background stays.
        moduleConfig
            .attributes
            .spacerColor
            ?.hex
            ?.parseColorInt()
            ?.let { findViewById<View>(R.id.spacerView).setBackgroundColor(it) }
    }
}
