/*
 * Wraps a single ViewPager that fills the view; each setup call sizes it and swaps in a fresh
 * ModulePagerAdapter built from the config.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.checkout.setHeight
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import com.dorravex.model.config.ModuleConfig

/**
 * The "VBlogCarousel" module: a pager of blog pages (ModulePagerAdapter) built from the module
 * config, as tall as the module height in dp.
 */
class BlogCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    private val viewPager = ViewPager(context).also {
        // A generated id gives the pager a unique id, which Android needs to save and restore its
        // state.
        it.id = generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // Without a configured height the pager keeps MATCH_PARENT; e.g. height 200 becomes
        // dpToPxInt(200) pixels.
        moduleConfig.height?.let { viewPager.setHeight(DensityUtils.dpToPxInt(it)) }
        viewPager.adapter = ModulePagerAdapter(context, moduleConfig)
    }
}
