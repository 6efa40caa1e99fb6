/*
 * Builds a horizontal bar of text buttons, one per label in the module's attributes. setup sizes
 * and colours the root, then setupButtons creates each TextView, styles it from the shared
 * attributes and adds it to horizontalLayout. Each button also gets a ViewClickHandler carrying
 * the attributes, its label and this view. Every button shares the same styling; only the label
 * differs.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.setHeight
import app.checkout.ViewClickHandler
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject

class SlidingButtonBarView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 16), ScreenModule {


    @Inject lateinit var typefaces: TypefaceProvider
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var buttonLinker: StoreLinkGateway

    init {
        inflate(context, R.layout.view_v_sliding_button_bar, this)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.height?.let { findViewById<FrameLayout>(R.id.rootLayout).setHeight(DensityUtils.dpToPxInt(it.toInt())) }

        moduleConfig
            .attributes
            .backgroundColor
            ?.hex
            ?.let { setBackgroundColor(it.parseColorOrBlack()) }

        setupButtons(moduleConfig)
    }

    /**
     * Inside with, this is the attributes object, which is why the view itself is passed as
     * this@SlidingButtonBarView.
     */
    private fun setupButtons(moduleConfig: ModuleConfig) = with(moduleConfig.attributes) {
        // Margins go on both sides of every button, so with the default 16 dp two neighbouring
        // buttons sit 32 dp apart.
        val horizontalMargin: Int  = horizontalSpacing ?: 16

        // Buttons are only appended to horizontalLayout here; none are removed, and an empty label
        // list adds none.
        buttonLabels.forEach({ buttonLabel ->
            TextView(context).also { button ->
                button.text = buttonLabel
                buttonBackgroundColor?.hex?.let { button.setBackgroundColor(it.parseColorOrBlack()) }
                textColor?.hex?.let { button.setTextColor(it.parseColorOrBlack()) }
                allCaps?.let { button.isAllCaps = it }
                fontName?.let { typefaces.getTypefaceByName(it)?.let { button.typeface = it } }
                // Cut to a whole number before being set, so 15.5 gives 15 sp.
                textSize?.let { button.textSize = it.toInt().toFloat()}
                findViewById<LinearLayout>(R.id.horizontalLayout).addView(button, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.marginStart = DensityUtils.dpToPxInt(horizontalMargin)
                    it.marginEnd = DensityUtils.dpToPxInt(horizontalMargin)
                })
                button.setOnClickListener(
                    ViewClickHandler(this,
                    buttonLabel,
                    this@SlidingButtonBarView)
                )
            }
        })
    }
}
