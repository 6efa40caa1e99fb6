/*
 * Rebuilds a row of TextView buttons on every setup call: the row is cleared, one button is made
 * per label with the shared styling attributes, and each gets an ItemClickListener carrying the
 * attributes, its index and this view. The injected typefaces field is read only when a font name
 * is set, but it must be injected by then.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.setHeight
import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject

/**
 * The "VHorizontalStackButton" module: the configured button labels side by side, sharing the
 * width equally; a tap opens the link at the button's position in the module's links. Button
 * colours, font and size come from the attributes like the sliding button bar's; the height is in
 * dp.
 */
class HorizontalButtonStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 9), ScreenModule {

    @Inject lateinit var buttonLinker: StoreLinkGateway
    @Inject lateinit var typefaces: TypefaceProvider

    private val buttonLayout = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.height?.let { buttonLayout.setHeight(DensityUtils.dpToPxInt(it)) }
        val attributes = moduleConfig.attributes
        // A missing colour leaves whatever background an earlier setup set.
        attributes.backgroundColor?.hex?.let { setBackgroundColor(it.parseColorOrBlack()) }
        // Half the spacing on each side of a button, 8 dp apart by default.
        val halfSpacing = DensityUtils.dpToPxInt(attributes.horizontalSpacing ?: 8) / 2

        // Clearing first keeps a repeated setup from stacking a second set of buttons.
        buttonLayout.removeAllViews()
        attributes.buttonLabels.forEachIndexed { index, label ->
            val button = TextView(context)
            button.text = label
            button.gravity = Gravity.CENTER
            attributes.buttonBackgroundColor?.hex?.let { button.setBackgroundColor(it.parseColorOrBlack()) }
            attributes.textColor?.hex?.let { button.setTextColor(it.parseColorOrBlack()) }
            attributes.allCaps?.let { button.isAllCaps = it }
            // An unknown font name yields no typeface, and the button keeps the default one.
            attributes.fontName?.let { name -> typefaces.getTypefaceByName(name)?.let { button.typeface = it } }
            // toInt drops the fraction, so 14.7 becomes 14; the TextView setter reads the value as
            // scaled pixels.
            attributes.textSize?.let { button.textSize = it.toInt().toFloat() }
            button.setOnClickListener(ItemClickListener(attributes, index, this))
            buttonLayout.addView(
                button,
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).also {
                    // With the default 8 dp at density 2, halfSpacing is 16 / 2 = 8 px, giving 16
                    // px between neighbours and 8 px at each outer edge; integer division drops an
                    // odd pixel.
                    it.marginStart = halfSpacing
                    it.marginEnd = halfSpacing
                }
            )
        }
    }
}
