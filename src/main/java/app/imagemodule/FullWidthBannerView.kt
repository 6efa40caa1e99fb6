/*
 * Renders a single full-width banner from a ModuleConfig: setup sizes the inflated bannerView,
 * styles the one textBox from the config's attributes and attaches a ClickHandler2 built from
 * those attributes and this view. Each attribute is applied only when present, so unset values
 * leave the layout's own defaults in place.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.checkout.setHeight
import app.config.StoreLinkGateway
import app.homepage.ClickHandler2
import app.startscreen.DensityUtils
import app.ui.util.parseColorInt
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject

class FullWidthBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseModuleView(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    @Inject lateinit var buttonLinker: StoreLinkGateway
    @Inject lateinit var typefaces: TypefaceProvider

    init {
        // Inflating in init means bannerView and textBox already exist when setup looks them up by
        // id.
        inflate(context, R.layout.view_v_full_width_banner, this)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // Height goes through toInt before dp conversion, so a height of 48.9 becomes 48 dp.
        moduleConfig.height?.let { findViewById<FrameLayout>(R.id.bannerView).setHeight(DensityUtils.dpToPxInt(it.toInt())) }

        val themeConfig = moduleConfig.attributes

        themeConfig.backgroundColor?.hex?.let { setBackgroundColor(it.parseColorOrBlack()) }
        themeConfig.text?.let { findViewById<TextView>(R.id.textBox).text = it }
        themeConfig.allCaps?.let { findViewById<TextView>(R.id.textBox).isAllCaps = it }
        // A font name the provider cannot turn into a typeface leaves the current typeface
        // unchanged.
        themeConfig.fontName?.let { typefaces.getTypefaceByName(it)?.let { findViewById<TextView>(R.id.textBox).typeface = it } }
        // TextView.textSize takes scaled pixels, and the value is cut to a whole number first, so
        // 14.7 gives 14 sp.
        themeConfig.textSize?.let { findViewById<TextView>(R.id.textBox).textSize = it.toInt().toFloat()}
        themeConfig.textColor?.hex?.let { findViewById<TextView>(R.id.textBox).setTextColor(it.parseColorInt()) }
        themeConfig.horizontalSpacing?.let { findViewById<TextView>(R.id.textBox).setPadding(DensityUtils.dpToPxInt(it), 0, DensityUtils.dpToPxInt(it), 0) }
        findViewById<FrameLayout>(R.id.bannerView).setOnClickListener(
            ClickHandler2(
                themeConfig,
                this
            )
        )
    }
}
